// Stand-in for androidx.media3's PlayerView (see README): only the members this app names.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    /**
     * Builds no child views, unlike media3's constructor, which inflates the player layout.
     */
    public PlayerView(Context context) { super(context); }
}
