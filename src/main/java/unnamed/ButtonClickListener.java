/*
 * Routes clicks on the home screen's icon buttons. Each listener is built with the activity and a
 * fixed kind, and onClick switches on that kind. Depending on the kind, it calls a HomeActivity
 * method, runs a task object directly on the click's thread, or builds the match schedule dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;

/** The home's icon bar: 0 reload, 1 settings, 2 update, 3 theme, 4 search, 5 match schedule. */
public final class ButtonClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity home = activity;
        switch (kind) {
            case 0: home.reloadContent(); return;
            case 1: home.showSettingsMenu(); return;
            case 2: AppPrefs.showPinSettings(home); return;
            case 3: new HomeMenuTask(home, 4).run(); return;
            case 4: new ActivityTask(home, 8).run(); return;
            // Every kind above 4, and any negative one, lands here. Each match adds one line such
            // as "20:45  A - B", and live ones show live_now instead of timeLabel. An empty match
            // list shows schedule_empty, and OK just closes the dialog.
            default: {
                StringBuilder sb = new StringBuilder();
                for (MatchInfo m : home.matches) {
                    sb.append(m.live ? home.getString(R.string.live_now) : m.timeLabel).append("  ")
                            .append(m.homeTeam).append(" - ").append(m.awayTeam).append("\n");
                }
                home.styleDialogButtons(new AlertDialog.Builder(home).setTitle(home.getString(R.string.schedule_title))
                        .setMessage(sb.length() > 0 ? sb.toString() : home.getString(R.string.schedule_empty))
                        .setPositiveButton(home.getString(R.string.ok), null).show());
            }
        }
    }
}
