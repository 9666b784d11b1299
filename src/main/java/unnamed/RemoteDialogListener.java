/*
 * Carries a pairing event from any thread to a repaint of the dialog on the UI thread.
 */
package unnamed;

import android.app.Activity;

/** Repaints the remote-control dialog after a phone paired. */
public final class RemoteDialogListener {
    public final RemoteControlDialogRefresh repaint;
    public final Activity activity;

    public RemoteDialogListener(RemoteControlDialogRefresh repaint, Activity activity) {
        this.repaint = repaint;
        this.activity = activity;
        // RemoteListenerHolder only holds this weakly; the repaint (owned by the dialog's views)
        // keeps it alive as long as the dialog is.
        repaint.listener = this;
    }

    public void onPaired() {
        // A finishing activity is skipped, so no repaint is queued for a screen that is closing.
        if (!activity.isFinishing()) activity.runOnUiThread(repaint);
    }
}
