/*
 * A Runnable built with a kind and an optional key code. Kinds other than 2 reach the open dialog
 * only through the weak reference in RemoteListenerHolder.
 */
package unnamed;

import android.app.Activity;
import android.app.Instrumentation;

/**
 * Kind 0: posted after a pairing, repaints the open remote dialog. Kind 1: the same repaint
 * (RemoteControlServer.taskRunner). Kind 2, off the UI thread: delivers keyCode (down, then up) through
 * the input path of the focused window while an activity of the app is resumed, so arrows move the
 * focus and an open dialog gets the key.
 */
public final class RemoteEventTask implements Runnable {
    public final int kind;
    public final int keyCode;

    public RemoteEventTask(int kind) {
        this(kind, 0);
    }

    public RemoteEventTask(int kind, int keyCode) {
        this.kind = kind;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // current is read through a weak reference, so a cleared reference counts as no
                // activity and the key is dropped silently.
                Activity a = LifecycleCallbacks.current == null ? null : LifecycleCallbacks.current.get();
                if (a == null || a.isFinishing()) return;
                // sendKeyDownUpSync waits until the events have been delivered and cannot be
                // called on the main thread, which is why kind 2 must run off it.
                new Instrumentation().sendKeyDownUpSync(keyCode);
                return;
            }
            default: {
                // A null holder or a cleared reference means no dialog is open, and the event is
                // ignored.
                RemoteDialogListener l = RemoteListenerHolder.listenerRef == null
                    ? null : RemoteListenerHolder.listenerRef.get();
                if (l != null) l.onPaired();
            }
        }
    }
}
