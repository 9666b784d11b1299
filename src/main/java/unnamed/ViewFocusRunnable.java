/*
 * Runnable that requests focus for its view each time it runs, whatever the kind.
 */
package unnamed;

import android.view.View;

public final class ViewFocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewFocusRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.requestFocus();
    }
}
