/*
 * Plain holder caching a channel row's logo, its text fields and its progress bar.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ChannelViewHolder {
    public ImageView logo;
    public TextView index, name, info, year, quality, fav;
    public ProgressBar progress;
}
