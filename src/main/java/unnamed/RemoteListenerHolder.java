/*
 * A global slot written by the dialog's listener and its dismiss listener, and read by the posted
 * event tasks.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** The open remote-control dialog's listener, or null when none is open. */
public final class RemoteListenerHolder {
    /**
     * Being weak, this field alone never keeps a listener, or the dialog it repaints, alive.
     */
    public static WeakReference<RemoteDialogListener> listenerRef;

    private RemoteListenerHolder() {
    }
}
