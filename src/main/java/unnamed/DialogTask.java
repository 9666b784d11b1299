/*
 * Runnable that switches on kind; only kind 7 does anything, and any other kind is a no-op.
 */
package unnamed;

import android.app.Dialog;

/** Kind 7: turns the remote control off (stops the server, remote_on=false) and closes the dialog. */
public final class DialogTask implements Runnable {
    public final int kind;
    public final Object dialog;
    public final Object activity;

    public DialogTask(int kind, Object dialog, Object activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                RemoteControlServer.stopServer();
                // Clearing remote_on keeps LifecycleCallbacks from restarting the server when the
                // next activity starts. This step is skipped if prefs is not loaded yet.
                if (AppPrefs.prefs != null) AppPrefs.prefs.edit().putBoolean("remote_on", false).apply();
                if (dialog instanceof Dialog) ((Dialog) dialog).dismiss();
                return;
            default:
        }
    }
}
