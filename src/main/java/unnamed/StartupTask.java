/*
 * Runs one startup step for a Context, chosen by type. Types 0 and 1 call AppCompatDelegate
 * methods, types 4 and above call ProfileInstallerInitializer methods, and type 2 starts a new
 * thread running type 3, which records the current time through AppPrefs.saveTimestamp.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class StartupTask implements Runnable {
    public final Context context;
    public final int type;
    public StartupTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.type) {
            case 0:
                AppCompatDelegate.ll(context);
                return;
            case 1:
                AppCompatDelegate.lI(context);
                return;
            case 2:
                // Moves the timestamp write off the calling thread; the caller does not wait for
                // it.
                new Thread(new StartupTask(context, 3)).start();
                return;
            case 3:
                AppPrefs.saveTimestamp(context, System.currentTimeMillis());
                return;
            case 4:
                ProfileInstallerInitializer.lj(context);
                return;
            default:
                ProfileInstallerInitializer.lI(context);
                return;
        }
    }
}
