/*
 * Runs one UI action picked by the integer index given at construction, always against the stored
 * activity. The actions cover: opening the unknown-sources permission settings, removing kids-mode
 * preferences, showing PIN toasts and the kids menu, returning home, and opening or refocusing the
 * player on favorites. Any index without its own case opens the launcher. Case 5 chains into case
 * 3 by passing a new task as the callback for the PIN prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.PlayerActivity;

public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int index;

    public ActivityTask(Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ActivityCompat.ll(this.activity);
                return;
            case 1: {
                Activity activity = this.activity;
                // The unknown-sources screen is opened for this app's own package. If no activity
                // handles it, the general security settings are tried. If that also throws, a long
                // toast is shown instead, so the task never crashes on a missing settings screen.
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    try {
                        activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                        return;
                    } catch (Exception noSettings) {
                        Toast.makeText(activity, activity.getString(R.string.upd_perm_toast), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            case 2: {
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                // Every kids_ key is queued for removal on one editor, and apply() then writes all
                // of them in a single asynchronous commit.
                for (String key : AppPrefs.prefs.getAll().keySet()) {
                    if (key.startsWith("kids_")) {
                        editor.remove(key);
                    }
                }
                editor.apply();
                Activity activity = this.activity;
                // Resume state is cleared along with the kids keys, before the confirmation toast
                // appears.
                ResumeHelper.clear(activity);
                AppPrefs.showToast(activity, activity.getString(R.string.kids_removed));
                return;
            }
            case 3:
                AppPrefs.showToast(this.activity, this.activity.getString(R.string.kids_pin_saved));
                return;
            case 4:
                AppPrefs.showKidsMenu(this.activity);
                return;
            case 5: {
                Activity activity = this.activity;
                // Once a new PIN is entered, the prompt runs index 3, which shows the PIN-saved
                // toast.
                AppPrefs.promptNewPin(activity, new ActivityTask(activity, 3));
                return;
            }
            case 6: {
                Class<? extends Activity> cls = HomeActivity.class;
                if (AppPrefs.isKidsMode()) {
                    cls = KidsHomeActivity.class;
                }
                Activity activity = this.activity;
                // An existing home instance is reused and everything above it is cleared; the home
                // class depends on kids mode.
                activity.startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                return;
            }
            case 7: {
                Activity activity = this.activity;
                // When the current activity is already the player, the player is brought back to
                // its controls with a posted dispatch instead of starting a second player.
                if (activity instanceof PlayerHost) {
                    PlayerActivity playerActivity = (PlayerActivity) activity;
                    if (playerActivity.isOverlayShown()) {
                        playerActivity.setOverlayShown(false);
                        PlayerOverlay overlay = playerActivity.overlay;
                        // The overlay view is removed from its parent and dropped only while
                        // attached, so repeated runs do nothing here.
                        if (overlay.isAttached()) {
                            ((ViewGroup) overlay.view.getParent()).removeView(overlay.view);
                            overlay.view = null;
                        }
                    }
                    // Controls are shown only when currently hidden or gone.
                    if (playerActivity.controls.getVisibility() != View.VISIBLE) {
                        playerActivity.showControls();
                    }
                    // Posting to playerView defers the dispatch to the view's message queue, so it
                    // runs after the overlay and control changes above.
                    playerActivity.playerView.post(new ActivityDispatch(playerActivity, 0, 20));
                    return;
                } else if (!AppPrefs.isKidsMode()) {
                    Intent intent = new Intent(activity, PlayerActivity.class);
                    intent.putExtra("INITIAL_MODE", 1);
                    intent.putExtra("INITIAL_FAVORITES", true);
                    activity.startActivity(intent);
                    return;
                } else {
                    return;
                }
            }
            default:
                // Any other index starts the launcher with an empty string.
                ActivityLauncher.start(this.activity, "");
                return;
        }
    }
}
