// Stand-in for androidx.media3's PlayerControlView (see README): only the members this app names.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    /**
     * Builds no child views, unlike media3's constructor, which inflates the controls layout.
     */
    public PlayerControlView(Context context) { super(context); }
    public static void lI(PlayerControlView v) {}
    public static void lj(PlayerControlView v, View clicked) {}
    public static void ll(PlayerControlView v, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {}
}
