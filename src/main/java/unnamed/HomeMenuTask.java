package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;
import com.valterel.code.LoginActivity;
import com.valterel.code.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one home-screen action chosen by actionId. Every case returns after its action, and any id
 * not listed (16 and up, or negative) takes the default branch.
 */
public final class HomeMenuTask implements Runnable {
    public final int actionId;
    public final HomeActivity activity;

    public HomeMenuTask(HomeActivity homeActivity, int actionId) {
        this.actionId = actionId;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                Intent intent = new Intent(homeActivity, PlayerActivity.class);
                intent.putExtra("INITIAL_MODE", 1);
                homeActivity.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(homeActivity, PlayerActivity.class);
                intent.putExtra("INITIAL_MODE", 2);
                homeActivity.startActivity(intent);
                return;
            }
            case 2: {
                if (AppPrefs.prefs != null) {
                    AppPrefs.reloadFavorites();
                }
                // The counts are read after the optional reload, so a reload that has just run is
                // already reflected in them.
                int liveCount = HomeActivity.countCategoryItems(0);
                int movieCount = HomeActivity.countCategoryItems(1);
                int seriesCount = HomeActivity.countCategoryItems(2);
                // If all three counts are zero, only an OK dialog is shown and no section picker
                // opens.
                if (liveCount + movieCount + seriesCount == 0) {
                    homeActivity.styleDialogButtons(new AlertDialog.Builder(homeActivity).setTitle(homeActivity.getString(R.string.fav_title)).setMessage(homeActivity.getString(R.string.fav_empty)).setPositiveButton(homeActivity.getString(R.string.ok), null).show());
                    return;
                }
                // labels holds the labels and sections the category at the same position, so
                // pick p maps to sections.get(p). Empty sections are skipped: counts 3, 0, 5
                // give two labels and indexes [0, 2].
                ArrayList<CharSequence> labels = new ArrayList<>();
                ArrayList<Integer> sections = new ArrayList<>();
                if (liveCount > 0) {
                    labels.add(homeActivity.getString(R.string.fav_section_live, liveCount));
                    sections.add(0);
                }
                if (movieCount > 0) {
                    labels.add(homeActivity.getString(R.string.fav_section_movies, movieCount));
                    sections.add(1);
                }
                if (seriesCount > 0) {
                    labels.add(homeActivity.getString(R.string.fav_section_series, seriesCount));
                    sections.add(2);
                }
                homeActivity.showOptionDialog(homeActivity.getString(R.string.fav_title), labels.toArray(new CharSequence[0]), new SectionPickListener(14, homeActivity, sections));
                return;
            }
            case 3: {
                homeActivity.openPlayer(1, 119);
                return;
            }
            case 4: {
                float density = homeActivity.getResources().getDisplayMetrics().density;
                LinearLayout content = new LinearLayout(homeActivity);
                content.setOrientation(LinearLayout.VERTICAL);
                // The padding scales with density. At density 2.0 the sides are 44 px, the top 36
                // px and the bottom 20 px.
                int sidePad = (int) (22.0f * density);
                int topPad = (int) (18.0f * density);
                int bottomPad = (int) (10.0f * density);
                content.setPadding(sidePad, topPad, sidePad, bottomPad);
                TextView title = new TextView(homeActivity);
                title.setText(homeActivity.getString(R.string.theme_title));
                title.setTextColor(Color.WHITE);
                title.setTextSize(17.0f);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                content.addView(title);
                TextView message = new TextView(homeActivity);
                message.setText(homeActivity.getString(R.string.theme_try_msg));
                message.setTextColor(Color.LTGRAY);
                message.setTextSize(14.0f);
                message.setPadding(0, bottomPad, 0, topPad);
                content.addView(message);
                LinearLayout buttonRow = new LinearLayout(homeActivity);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setGravity(Gravity.END);
                content.addView(buttonRow);
                // A one-element array lets the listeners, which are built before the dialog, reach
                // the dialog once it is stored below.
                AlertDialog[] dialogSlot = new AlertDialog[1];
                Button cancelButton = new Button(homeActivity);
                cancelButton.setText(homeActivity.getString(R.string.cancel));
                cancelButton.setTextColor(Color.WHITE);
                cancelButton.setBackground(homeActivity.createButtonBackground());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(bottomPad);
                cancelButton.setLayoutParams(layoutParams);
                cancelButton.setOnClickListener(new DialogDismissListener(dialogSlot, 0));
                buttonRow.addView(cancelButton);
                Button tryButton = new Button(homeActivity);
                tryButton.setText(homeActivity.getString(R.string.theme_try_btn));
                tryButton.setTextColor(Color.WHITE);
                tryButton.setBackground(homeActivity.createButtonBackground());
                tryButton.setOnClickListener(new ActionClickListener(2, homeActivity, dialogSlot));
                buttonRow.addView(tryButton);
                // The dialog is stored before show(), so a click can never find the slot empty.
                dialogSlot[0] = new AlertDialog.Builder(homeActivity).setView(content).create();
                dialogSlot[0].show();
                // Posted so it runs after show(), on a later turn of the button's message queue.
                tryButton.post(new ViewActionTask(tryButton, 3));
                return;
            }

            case 5: {
                homeActivity.openPlayer(2, 78);
                return;
            }
            case 6: {
                homeActivity.openPlayer(2, 123);
                return;
            }

            case 7: {
                homeActivity.openPlayer(2, 12332);
                return;
            }
            case 8: {
                homeActivity.openPlayer(2, 121);
                return;
            }
            case 9: {
                // The result goes back through runOnUiThread, so this case can run on a worker
                // thread while httpGet blocks.
                // Today's soccer events, sorted and capped at 12, handed back to the UI thread
                List<MatchInfo> matches = new ArrayList<>();
                try {
                    // Uses today's date in the default time zone. Locale.US keeps the digits ASCII
                    // for the query string.
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    String reply = AppPrefs.httpGet("https://www.thesportsdb.com/api/v1/json/3/eventsday.php?d=" + today + "&s=Soccer");
                    // A null or empty reply gives an empty list. If an exception is thrown
                    // mid-loop, the items gathered so far are still delivered, unsorted and
                    // uncapped.
                    if (!(reply == null || reply.isEmpty())) {
                        JSONArray events = new JSONObject(reply).optJSONArray("events");
                        if (events != null) {
                            long now = System.currentTimeMillis();
                            for (int i = 0; i < events.length(); i++) {
                                JSONObject event = events.getJSONObject(i);
                                MatchInfo matchInfo = new MatchInfo();
                                matchInfo.homeTeam = event.optString("strHomeTeam", "");
                                matchInfo.awayTeam = event.optString("strAwayTeam", "");
                                matchInfo.homeBadge = event.optString("strHomeTeamBadge", "");
                                matchInfo.awayBadge = event.optString("strAwayTeamBadge", "");
                                matchInfo.league = event.optString("strLeague", "");
                                // Events missing either team name are dropped.
                                if (!matchInfo.homeTeam.isEmpty() && !matchInfo.awayTeam.isEmpty()) {
                                    // An event without dateEvent is taken to be on today's date.
                                    String date = event.optString("dateEvent", today);
                                    String time = event.optString("strTime", "");
                                    matchInfo.time = AppPrefs.parseEventTime(date, time);
                                    if (matchInfo.time <= 0) {
                                        // When no time can be parsed, the label is the first five
                                        // characters of strTime ("19:45:00" gives "19:45"), or
                                        // empty if strTime is shorter.
                                        matchInfo.timeLabel = (!(time == null || time.length() < 5) ? time.substring(0, 5) : "");
                                    } else {
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                        timeFormat.setTimeZone(TimeZone.getDefault());
                                        matchInfo.timeLabel = timeFormat.format(new Date(matchInfo.time));
                                    }
                                    // 9,000,000 ms is 150 minutes. A match is live for kick-off <=
                                    // now < kick-off + 150 min; a time of 0 or less is never live.
                                    long kickOff = matchInfo.time;
                                    // Treated as live for 2.5 hours after kick-off
                                    matchInfo.live = kickOff > 0 && now >= kickOff && now < kickOff + 9000000;
                                    matches.add(matchInfo);
                                }
                            }
                            // Sorting comes before the cap, so the 12 kept are the first in
                            // comparator order.
                            Collections.sort(matches, new ContinueWatchComparator(1));
                            if (matches.size() > 12) {
                                // subList is a view backed by the full list, not a copy.
                                matches = matches.subList(0, 12);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                homeActivity.runOnUiThread(new PairDispatchRunnable(15, homeActivity, matches));
                return;
            }
            case 10: {
                // All four caches are emptied before the login screen starts.
                AppPrefs.liveCache.clear();
                AppPrefs.vodCache.clear();
                AppPrefs.seriesCache.clear();
                ChannelCache.entries.clear();
                Intent intent = new Intent(homeActivity, LoginActivity.class);
                // Together with finish(), the home screen leaves the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AUTO_LOGIN", true);
                homeActivity.startActivity(intent);
                homeActivity.finish();
                return;
            }

            case 11: {
                Intent intent = new Intent(homeActivity, PlayerActivity.class);
                intent.putExtra("INITIAL_MODE", 0);
                homeActivity.startActivity(intent);
                return;
            }
            case 12: {
                homeActivity.openPlayer(2, 124);
                return;
            }
            case 13: {
                homeActivity.openPlayer(2, 9342);
                return;
            }
            case 14: {
                homeActivity.openPlayer(2, 12001);
                return;
            }
            case 15: {
                homeActivity.openPlayer(2, 12365);
                return;
            }

            default: {
                homeActivity.openPlayer(2, 12378);
                return;
            }
        }
    }
}
