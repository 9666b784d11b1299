/*
 * Layout-change listener that dispatches on kind. Kind 0 forwards the new and old bounds to a
 * carousel layout manager, and any kind other than 0 or 1 forwards them to a player control view.
 * Kind 1 posts a player task, but only when the view's size changes.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.valterel.code.PlayerActivity;

/**
 * Layout listener that routes by kind. target holds whatever object that kind casts to.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                CarouselLayoutManager.lI((CarouselLayoutManager) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // Only a real change in width or height posts the task. A pure move keeps the same
                // size and does nothing; for example, left 0→10 with right 100→110 keeps width
                // 100. Posting runs the task after the current layout pass rather than inside it.
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                if (width != oldWidth || (bottom - top) != (oldBottom - oldTop)) {
                    view.post(new ViewTask(playerActivity, view, 1));
                }
                return;
            default:
                PlayerControlView.ll((PlayerControlView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
