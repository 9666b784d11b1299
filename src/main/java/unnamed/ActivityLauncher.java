/*
 * Searches the loaded content by name and opens the chosen item in the player. With no query it
 * first asks for one in a dialog and re-enters start with the typed text. Otherwise it collects
 * matches from the live, movie and series lists in that order, filtered by NameFilter and, in kids
 * mode, by AppPrefs.isKidsAllowed. Matches appear in a list dialog whose positions index the
 * parallel found list. The chosen item's type, category and id go to PlayerActivity as intent
 * extras.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;
import java.util.Locale;

/** The search by name over the loaded channels, movies and series; a pick plays it. */
public abstract class ActivityLauncher {
    public static void start(Activity activity, String query) {
        if (query == null || query.trim().isEmpty()) {
            EditText input = new EditText(activity);
            input.setHint(activity.getString(R.string.search_hint));
            input.setSingleLine(true);
            input.setOnFocusChangeListener(new FocusChangeHandler(new EditText[]{input}, 0));
            new AlertDialog.Builder(activity).setView(input)
                    .setPositiveButton(activity.getString(R.string.ok), (d, w) -> {
                        String q = input.getText().toString();
                        // Blank text is ignored, so the recursive call always enters with a
                        // non-blank query.
                        if (!q.trim().isEmpty()) start(activity, q);
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), null).show();
            return;
        }
        // Matching ignores case with Locale.ROOT, so results don't depend on the device language;
        // the dialog title keeps the query as typed.
        String q = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<ChannelItem> found = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (ArrayList<ChannelItem> list : java.util.Arrays.asList(AppPrefs.liveChannels, AppPrefs.movies, AppPrefs.series)) {
            for (ChannelItem item : list) {
                // A name that fails NameFilter.isValid is skipped before the substring test.
                if (!NameFilter.isValid(item.name) || !item.name.toLowerCase(Locale.ROOT).contains(q)) continue;
                if (AppPrefs.isKidsMode() && !AppPrefs.isKidsAllowed(item.type, item.id)) continue;
                found.add(item);
                // found and labels grow together, so a dialog position indexes both lists.
                labels.add(item.name);
            }
        }
        if (found.isEmpty()) {
            AppPrefs.showToast(activity, activity.getString(R.string.search_none));
            return;
        }
        new AlertDialog.Builder(activity).setTitle(query)
                .setItems(labels.toArray(new CharSequence[0]), (d, which) -> {
                    ChannelItem item = found.get(which);
                    Intent i = new Intent(activity, PlayerActivity.class).putExtra("INITIAL_MODE", item.type)
                            .putExtra("INITIAL_CAT_ID", item.categoryId);
                    // Live channels open through the history extras with the channel id; movies
                    // and series pass their id as INITIAL_VOD_ID.
                    if (item.type == 0) i.putExtra("INITIAL_HISTORY", true).putExtra("INITIAL_HISTORY_CHN_ID", item.id);
                    else i.putExtra("INITIAL_VOD_ID", item.id);
                    activity.startActivity(i);
                }).show();
    }
}
