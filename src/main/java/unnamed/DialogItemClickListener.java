/*
 * Shares a one-element dialog slot that is read at click time. Each entry gets its own listener
 * carrying its fixed position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** An option dialog's entry: closes the dialog, then reports the entry's position. */
public final class DialogItemClickListener implements View.OnClickListener {
    public final AlertDialog[] holder;
    public final DialogChoiceCallback listener;
    public final int which;

    public DialogItemClickListener(AlertDialog[] holder, DialogChoiceCallback listener, int which) {
        this.holder = holder;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal happens first, and the callback still runs when the slot is null.
        if (holder[0] != null) holder[0].dismiss();
        listener.onMenuAction(which);
    }
}
