/*
 * Invalidates in two steps. reset empties the three content caches at once and raises a flag;
 * resumePending, called with the home, then reloads the favourites once and lowers the flag.
 */
package unnamed;

import android.app.Activity;

import com.valterel.code.HomeActivity;

/**
 * A change of the kids settings leaves the player's per-category lists stale: they are dropped
 * at once and the favourites are read again when the home comes back.
 */
public abstract class ResumeHelper {
    public static boolean pending;

    public static void reset(Activity activity) {
        AppPrefs.liveCache.clear();
        AppPrefs.vodCache.clear();
        AppPrefs.seriesCache.clear();
        pending = true;
    }

    public static void clear(Activity activity) {
        // clear does exactly what reset does.
        reset(activity);
    }

    public static void resumePending(HomeActivity activity) {
        // While preferences are not loaded the flag stays set, so the reload waits for a later
        // resume.
        if (!pending || AppPrefs.prefs == null) return;
        // The flag is lowered before the reload, so repeated resumes reload only once per reset.
        pending = false;
        AppPrefs.reloadFavorites();
    }
}
