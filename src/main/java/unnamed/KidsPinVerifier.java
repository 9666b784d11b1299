/*
 * Handles the kids PIN in one of two modes, picked by constructor argument order: checking an
 * entered PIN against the stored salted hash, or taking a new PIN on to a confirmation step. A
 * correct check runs the success runnable. Otherwise a toast explains the problem and the user is
 * prompted again, unless repeated failures have set the lock kept in AppPrefs.
 */
package unnamed;

import android.app.Activity;

import com.golden8k.iptv.R;

public final class KidsPinVerifier implements PinCallback {
    public final int mode;
    public final Activity activity;
    public final Runnable onSuccess;

    /**
     * Argument order (Runnable, Activity) selects mode 0, checking an existing PIN.
     */
    public KidsPinVerifier(Runnable runnable, Activity activity) {
        mode = 0;
        this.onSuccess = runnable;
        this.activity = activity;
    }

    /**
     * Argument order (Activity, Runnable) selects mode 1, entering a new PIN.
     */
    public KidsPinVerifier(Activity activity, Runnable runnable) {
        mode = 1;
        this.activity = activity;
        this.onSuccess = runnable;
    }

    @Override
    public final void onPinEntered(String pin) {
        Activity activity = this.activity;
        Runnable runnable = this.onSuccess;
        switch (this.mode) {
            case 0:
                // With no prefs or an active lock the hash is never compared and control drops to
                // the messages below; without prefs this reads as a wrong PIN without raising the
                // failure count.
                if (AppPrefs.prefs != null && AppPrefs.lockRemaining() <= 0) {
                    String salt = AppPrefs.prefs.getString("kids_pin_salt", "");
                    // The stored hash falls back to "-" when none was saved.
                    if (AppPrefs.hashPin(salt, pin).equals(AppPrefs.prefs.getString("kids_pin_hash", "-"))) {
                        AppPrefs.pinFailures = 0;
                        runnable.run();
                        return;
                    }
                    // Five wrong attempts lock PIN entry for a minute
                    AppPrefs.pinFailures++;
                    if (AppPrefs.pinFailures >= 5) {
                        // The counter resets as the lock starts, so after the minute the user
                        // again has five tries; the fifth failure shows the lock toast below and
                        // no new prompt.
                        AppPrefs.pinFailures = 0;
                        AppPrefs.pinLockUntil = System.currentTimeMillis() + 60000;
                    }
                }
                int lockRemaining = AppPrefs.lockRemaining();
                if (lockRemaining > 0) {
                    AppPrefs.showToast(activity, activity.getString(R.string.kids_pin_locked, lockRemaining));
                    return;
                }
                AppPrefs.showToast(activity, activity.getString(R.string.kids_pin_wrong));
                AppPrefs.confirmPinThen(activity, runnable);
                return;
            default:
                // A new PIN of any length other than four shows a hint and asks again; a
                // four-character one goes to a confirmation prompt whose callback carries this
                // first entry and the success runnable.
                if (pin.length() != 4) {
                    AppPrefs.showToast(activity, activity.getString(R.string.kids_pin_four));
                    AppPrefs.promptNewPin(activity, runnable);
                    return;
                } else {
                    AppPrefs.confirmPin(activity, activity.getString(R.string.kids_pin_confirm), new MultiTargetCallback(pin, activity, runnable));
                    return;
                }
        }
    }
}
