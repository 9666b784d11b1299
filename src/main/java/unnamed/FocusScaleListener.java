/*
 * Scales a focused view up to the given factor and a view that loses focus back to 1, animating
 * both axes over 140 ms.
 */
package unnamed;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final float scale;

    public FocusScaleListener(float scale) {
        this.scale = scale;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        view.animate().scaleX(hasFocus ? this.scale : 1.0f).scaleY(hasFocus ? this.scale : 1.0f).setDuration(140).start();
    }
}
