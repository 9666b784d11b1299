/*
 * Registered application-wide, it counts started activities in RemoteControlServer.activityCount
 * and stops the server when none remain. It also keeps the resumed activity in a static weak
 * reference.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Runs the remote server while any activity of the app is started (and remote_on is set), and
 * remembers the resumed activity, which receives the remote's keys.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so that a finished activity can be collected, and volatile so the latest value is seen
     * across threads. It is null between a pause and the next resume.
     */
    public static volatile WeakReference<Activity> current;
    /** Activities counted as started; one started before init() is not counted when it stops. */
    public final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void onActivityStarted(Activity activity) {
        // The set keeps a repeated start from counting twice. startServer is called on every start
        // while remote_on holds.
        if (started.add(activity)) RemoteControlServer.activityCount++;
        if (AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("remote_on", false))
            RemoteControlServer.startServer();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started.remove(activity) && --RemoteControlServer.activityCount <= 0) {
            // Reset so the count never stays negative.
            RemoteControlServer.activityCount = 0;
            RemoteControlServer.stopServer();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WeakReference<Activity> c = current;
        // Cleared only if the pausing activity is still the tracked one, so a newer resume that
        // arrived first is kept.
        if (c != null && c.get() == activity) current = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
