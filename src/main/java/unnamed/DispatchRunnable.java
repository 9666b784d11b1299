/*
 * Holds a call to make later: run switches on kind and passes the two targets and the int arg to
 * one call. Kind 2 dismisses an AlertDialog and then reports arg as the chosen index to an
 * IntCallback. The other kinds pass the values on to static helpers.
 */
package unnamed;

import android.app.AlertDialog;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target1;
    public final Object target2;
    public final int arg;

    public DispatchRunnable(Object target, int arg, Object target2, int kind) {
        super();
        this.kind = kind;
        target1 = target;
        this.arg = arg;
        this.target2 = target2;
    }

    /**
     * Stores the same four fields as the other constructor, with the parameters in a different
     * order.
     */
    public DispatchRunnable(Object target1, Object target2, int arg, int kind) {
        super();
        this.kind = kind;
        this.target1 = target1;
        this.target2 = target2;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DeviceProfileWriter.ll((DeviceProfileWriter) target1, arg, target2);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.lj((DrmSessionEventListener.EventDispatcher) target1, (DrmSessionEventListener) target2, arg);
                return;
            // The dialog is dismissed first, so the callback runs after the dialog has closed.
            case 2:
                ((AlertDialog) target1).dismiss();
                ((IntCallback) target2).onCategoryChosen(arg);
                return;
            default:
                ListenerSet.ll((CopyOnWriteArraySet) target1, arg, (ListenerSet.Event) target2);
        }
    }
}
