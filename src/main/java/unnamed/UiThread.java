/*
 * Shared Handler on the main looper; anything posted to it runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }
}
