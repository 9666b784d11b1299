/*
 * Positive-button handler for confirmation dialogs. The kind chosen at construction selects the
 * action, which edits the shared AppPrefs state directly.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valterel.code.HomeActivity;
import com.valterel.code.LoginActivity;

import java.util.HashSet;

/** Confirmed dialogs: 0 exits the app, 1 forgets the code, 2 clears the history, 3 the favourites. */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ExitClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        switch (kind) {
            case 0:
                // Finishes this activity and those below it in the task that share its affinity.
                act.finishAffinity();
                return;
            case 1:
                AppPrefs.prefs.edit().remove("code").remove("user").remove("pass").apply();
                // NEW_TASK with CLEAR_TASK replaces the whole back stack with the login screen, so
                // Back cannot return to the signed-in screens.
                act.startActivity(new Intent(act, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                act.finish();
                return;
            case 2:
                AppPrefs.watchHistory.clear();
                // The list is cleared in memory before saving, so the saved history is empty. Only
                // a HomeActivity refreshes its row.
                AppPrefs.saveHistory(null);
                if (act instanceof HomeActivity) ((HomeActivity) act).refreshContinueWatching();
                return;
            // Any kind other than 0–2 lands here. The flags on already loaded items are reset too,
            // so they agree with the emptied set.
            default:
                AppPrefs.favoriteKeys.clear();
                AppPrefs.prefs.edit().putStringSet("favorites", new HashSet<>()).apply();
                for (ChannelItem c : AppPrefs.liveChannels) c.favorite = false;
                for (ChannelItem c : AppPrefs.movies) c.favorite = false;
                for (ChannelItem c : AppPrefs.series) c.favorite = false;
        }
    }
}
