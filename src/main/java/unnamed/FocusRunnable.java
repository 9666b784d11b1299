/*
 * Any kind other than 1 only requests focus. Selection is set even if the focus request fails.
 */
package unnamed;

import android.view.View;

/** Requests focus on the view once it runs; kind 1 also selects it. */
public final class FocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.requestFocus();
        if (kind == 1) view.setSelected(true);
    }
}
