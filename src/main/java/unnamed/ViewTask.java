/*
 * The constructor picks the branch: the two-argument form leaves player null and so always takes
 * the focus path.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.valterel.code.PlayerActivity;

/**
 * With a player: sizes libVLC's output window to view (the video surface after a layout change).
 * Without: focuses view's first child (a row of dialog buttons).
 */
public final class ViewTask implements Runnable {
    public final PlayerActivity player;
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this(null, view, kind);
    }

    public ViewTask(PlayerActivity player, View view, int kind) {
        this.player = player;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (player == null) {
            // A group with no children, or a plain view, takes focus itself.
            View v = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
            v.requestFocus();
        } else if (player.mediaPlayer != null && view.getWidth() > 0 && view.getHeight() > 0) {
            player.mediaPlayer.getVLCVout().setWindowSize(view.getWidth(), view.getHeight());
            player.applyVideoScale();
        }
    }
}
