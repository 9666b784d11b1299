/*
 * Clears the global weak reference when the remote dialog closes, so later pairing events find no
 * dialog to repaint.
 */
package unnamed;

import android.content.DialogInterface;

public final class RemoteDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        RemoteListenerHolder.listenerRef = null;
    }
}
