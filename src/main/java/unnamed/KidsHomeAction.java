package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import com.valterel.code.HomeActivity;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.PlayerActivity;

/**
 * Cocuk ana ekraninin islem geri caglari.
 *
 * <ul>
 *   <li>mode 0, 1, 2 = PlayerActivity'yi ayni INITIAL_MODE degeriyle ac</li>
 *   <li>mode 3 = once PIN onayi, sonra mode 4</li>
 *   <li>diger = cocuk modunu kapat ve normal ana ekrana don</li>
 * </ul>
 */
public final class KidsHomeAction implements Runnable {
	public final int mode;
	public final KidsHomeActivity activity;

	public KidsHomeAction(KidsHomeActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {
		KidsHomeActivity act = activity;
		switch (mode) {
			case 0:
				Intent live = new Intent(act, PlayerActivity.class);
				live.putExtra("INITIAL_MODE", 0);
				act.startActivity(live);
				break;
			case 1:
				Intent movies = new Intent(act, PlayerActivity.class);
				movies.putExtra("INITIAL_MODE", 1);
				act.startActivity(movies);
				break;
			case 2:
				Intent series = new Intent(act, PlayerActivity.class);
				series.putExtra("INITIAL_MODE", 2);
				act.startActivity(series);
				break;
			case 3: // PIN onaylanirsa mode 4 calisir
				// A new action is passed so leaving kids mode runs only after the PIN is
				// confirmed.
				AppPrefs.confirmPinThen(act, new KidsHomeAction(act, 4));
				break;
			default: // cocuk modunu kapat, normal moda don
				SharedPreferences sp = AppPrefs.prefs;
				// Without prefs the flag is left as it is, but the screen still switches.
				if (sp != null) sp.edit().putBoolean("kids_on", false).apply();
				ResumeHelper.reset(act);
				Intent back = new Intent(act, HomeActivity.class);
				// Clearing the task stops Back from returning to the kids home.
				back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				act.startActivity(back);
				act.finish();
				break;
		}
	}
}
