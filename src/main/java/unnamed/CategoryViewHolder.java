/*
 * Plain holder caching a category row's image and three text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryViewHolder {
    public ImageView image;
    public TextView index, name, info;
}
