package unnamed;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final float scale;

    public FocusScaleListener(final float f) {
        this.scale = f;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // A focused view scales to the given factor over 140 ms; on losing focus it animates back
        // to 1.0.
        view.animate().scaleX(z ? this.scale : 1.0f).scaleY(z ? this.scale : 1.0f).setDuration(140).start();
    }
}
