package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Kind 0: posted after a pairing, repaints the open remote dialog. Kind 1: the same repaint
 * (RemoteControlServer.taskRunner). Kind 2: delivers keyCode (down, then up) to the resumed activity.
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
                Activity a = LifecycleCallbacks.current == null ? null : LifecycleCallbacks.current.get();
                if (a == null || a.isFinishing()) return;
                long now = SystemClock.uptimeMillis();
                a.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
                a.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
                return;
            }
            default: {
                RemoteDialogListener l = RemoteListenerHolder.listenerRef == null
                    ? null : RemoteListenerHolder.listenerRef.get();
                if (l != null) l.onPaired();
            }
        }
    }
}
