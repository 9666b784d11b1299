/*
 * Reads holder[0] at click time, so the slot may be filled after the listener is built. While the
 * slot is null, a click does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** Closes the dialog held in holder[0]; kind 0 is a cancel button, kind 1 a close entry. */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog[] holder;
    public final int kind;

    public DialogDismissListener(AlertDialog[] holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (holder[0] != null) holder[0].dismiss();
    }
}
