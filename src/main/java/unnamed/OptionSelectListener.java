/*
 * Saves the picked language code or font scale to shared preferences, then recreates the home
 * activity so that it is rebuilt with the new setting.
 */
package unnamed;

import com.valterel.code.HomeActivity;

/** A pick in the language (kind 0) or font size (kind 1) menu: stored, then the home is rebuilt. */
public final class OptionSelectListener implements DialogChoiceCallback {
    public final HomeActivity activity;
    public final int checked;
    public final int kind;

    public OptionSelectListener(HomeActivity activity, int checked, int kind) {
        this.activity = activity;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public final void onMenuAction(int which) {
        // Picking the entry that is already checked writes nothing and skips the recreate.
        if (which == checked) return;
        // which indexes either languageCodes or fontScales, and every kind other than 0 is treated
        // as font size. commit writes before it returns, so the value is stored before the
        // activity is recreated.
        if (kind == 0) AppPrefs.prefs.edit().putString("app_lang", AppPrefs.languageCodes[which]).commit();
        else AppPrefs.prefs.edit().putFloat("app_font_scale", AppPrefs.fontScales[which]).commit();
        activity.recreate();
    }
}
