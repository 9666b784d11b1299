/*
 * Runs one home-screen action picked by the number given with the activity, so one Runnable type
 * serves many menu entries. Most actions start the player screen with an INITIAL_MODE extra or
 * call openPlayer with two fixed arguments. Others build dialogs in code, log out to the login
 * screen, or fetch today's soccer fixtures. The fixtures action does network work and posts its
 * result back with runOnUiThread; the dialog and intent actions touch views and so belong on the
 * UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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

public final class HomeMenuTask implements Runnable {
    /**
     * Selects the branch in run; any value without its own case falls to the default openPlayer
     * call.
     */
    public final int actionId;
    public final HomeActivity activity;

    public HomeMenuTask(HomeActivity homeActivity, int i) {
        this.actionId = i;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.actionId) {

            case 0: {
                // Actions 11, 0 and 1 open the player screen with INITIAL_MODE 0, 1 and 2
                // respectively.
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
                // Favorites are reloaded only when prefs exist; the counts for categories 0, 1 and
                // 2 are read either way.
                if (AppPrefs.prefs != null) {
                    AppPrefs.reloadFavorites();
                }
                int countForCategory = HomeActivity.countCategoryItems(0);
                int countForCategory2 = HomeActivity.countCategoryItems(1);
                int countForCategory3 = HomeActivity.countCategoryItems(2);
                // With no favorites in any category, a plain message dialog appears instead of the
                // section picker.
                if (countForCategory + countForCategory2 + countForCategory3 == 0) {
                    homeActivity.styleDialogButtons(new AlertDialog.Builder(homeActivity).setTitle(homeActivity.getString(R.string.fav_title)).setMessage(homeActivity.getString(R.string.fav_empty)).setPositiveButton(homeActivity.getString(R.string.ok), null).show());
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Maps each picker row to its category index, because categories with no favorites
                // get no row. With counts 0, 3 and 5 the rows are movies and series and the map is
                // [1, 2], so row 0 stands for category 1.
                ArrayList arrayList2 = new ArrayList();
                if (countForCategory > 0) {
                    arrayList.add(homeActivity.getString(R.string.fav_section_live, new Object[]{Integer.valueOf(countForCategory)}));
                    arrayList2.add(0);
                }
                if (countForCategory2 > 0) {
                    arrayList.add(homeActivity.getString(R.string.fav_section_movies, new Object[]{Integer.valueOf(countForCategory2)}));
                    arrayList2.add(1);
                }
                if (countForCategory3 > 0) {
                    arrayList.add(homeActivity.getString(R.string.fav_section_series, new Object[]{Integer.valueOf(countForCategory3)}));
                    arrayList2.add(2);
                }
                // The listener receives the index map so it can turn the chosen row back into a
                // category.
                homeActivity.showOptionDialog(homeActivity.getString(R.string.fav_title), (CharSequence[]) arrayList.toArray(new CharSequence[0]), new SectionPickListener(14, homeActivity, arrayList2));
                return;
            }
            case 3: {
                homeActivity.openPlayer(1, 119);
                return;
            }
            case 4: {

                // Sizes are in dp scaled by density: at density 2.0 the outer padding becomes 44,
                // 36, 44 and 20 pixels.
                float f = homeActivity.getResources().getDisplayMetrics().density;
                LinearLayout linearLayout = new LinearLayout(homeActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                int i8 = (int) (22.0f * f);
                int i9 = (int) (18.0f * f);
                int i10 = (int) (10.0f * f);
                linearLayout.setPadding(i8, i9, i8, i10);
                TextView textView = new TextView(homeActivity);
                textView.setText(homeActivity.getString(R.string.theme_title));
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(17.0f);
                // Style 1 is Typeface.BOLD.
                textView.setTypeface(textView.getTypeface(), 1);
                linearLayout.addView(textView);
                TextView textView2 = new TextView(homeActivity);
                textView2.setText(homeActivity.getString(R.string.theme_try_msg));
                textView2.setTextColor(Color.LTGRAY);
                textView2.setTextSize(14.0f);
                textView2.setPadding(0, i10, 0, i9);
                linearLayout.addView(textView2);
                LinearLayout linearLayout2 = new LinearLayout(homeActivity);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.END);
                linearLayout.addView(linearLayout2);
                // A one-element array lets the button listeners, built before the dialog exists,
                // reach the dialog once it is stored at index 0 below.
                AlertDialog[] alertDialogArr = new AlertDialog[1];
                Button button = new Button(homeActivity);
                button.setText(homeActivity.getString(R.string.cancel));
                button.setTextColor(Color.WHITE);
                button.setBackground(homeActivity.createButtonBackground());
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMarginEnd(i10);
                button.setLayoutParams(layoutParams);
                button.setOnClickListener(new DialogDismissListener(alertDialogArr, 0));
                linearLayout2.addView(button);
                Button button2 = new Button(homeActivity);
                button2.setText(homeActivity.getString(R.string.theme_try_btn));
                button2.setTextColor(Color.WHITE);
                button2.setBackground(homeActivity.createButtonBackground());
                button2.setOnClickListener(new ActionClickListener(2, homeActivity, alertDialogArr));
                linearLayout2.addView(button2);
                alertDialogArr[0] = new AlertDialog.Builder(homeActivity).setView(linearLayout).create();
                alertDialogArr[0].show();
                // Posted, so it runs on a later pass of the UI thread, after show() has been
                // called.
                button2.post(new ViewActionTask(button2, 3));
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
                List<MatchInfo> linkedList = new ArrayList<>();
                try {
                    // The date is formatted in the device's default time zone, so the request asks
                    // for the local calendar day.
                    String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    String httpGet = AppPrefs.httpGet("https://www.thesportsdb.com/api/v1/json/3/eventsday.php?d=" + format + "&s=Soccer");
                    // A null or empty response leaves the list empty, and the empty list is still
                    // handed to the UI.
                    if (!(httpGet == null || httpGet.isEmpty())) {
                        JSONArray optJSONArray = new JSONObject(httpGet).optJSONArray("events");
                        if (optJSONArray != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            for (int i27 = 0; i27 < optJSONArray.length(); i27++) {
                                JSONObject jSONObject = optJSONArray.getJSONObject(i27);
                                MatchInfo matchInfo = new MatchInfo();
                                matchInfo.homeTeam = jSONObject.optString("strHomeTeam", "");
                                matchInfo.awayTeam = jSONObject.optString("strAwayTeam", "");
                                matchInfo.homeBadge = jSONObject.optString("strHomeTeamBadge", "");
                                matchInfo.awayBadge = jSONObject.optString("strAwayTeamBadge", "");
                                matchInfo.league = jSONObject.optString("strLeague", "");
                                // Events lacking either team name are skipped.
                                if (!matchInfo.homeTeam.isEmpty() && !matchInfo.awayTeam.isEmpty()) {
                                    String optString = jSONObject.optString("dateEvent", format);
                                    String optString2 = jSONObject.optString("strTime", "");
                                    long parseEventTime = AppPrefs.parseEventTime(optString, optString2);
                                    matchInfo.time = parseEventTime;
                                    // When parsing fails, the label is the first five characters
                                    // of strTime, so "19:45:00" gives "19:45"; a value shorter
                                    // than five characters gives an empty label.
                                    if (parseEventTime <= 0) {
                                        matchInfo.timeLabel = (!(optString2 == null || optString2.length() < 5) ? optString2.substring(0, 5) : "");
                                    } else {
                                        // A parsed time is shown as HH:mm in the device's time
                                        // zone.
                                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm", Locale.US);
                                        simpleDateFormat3.setTimeZone(TimeZone.getDefault());
                                        matchInfo.timeLabel = simpleDateFormat3.format(new Date(matchInfo.time));
                                    }
                                    // A 20:00 kick-off counts as live from 20:00 up to but not
                                    // including 22:30; an unparsed time of 0 is never live.
                                    long j = matchInfo.time;
                                    // Treated as live for 2.5 hours after kick-off
                                    matchInfo.live = j > 0 && currentTimeMillis >= j && currentTimeMillis < j + 9000000;
                                    linkedList.add(matchInfo);
                                }
                            }
                            // Sorting and the cap only happen after the whole array is read; an
                            // exception partway leaves the events parsed so far unsorted and
                            // uncapped, and they are still posted.
                            Collections.sort(linkedList, new ContinueWatchComparator(1));
                            if (linkedList.size() > 12) {
                                // subList keeps a view of the first 12 entries of the sorted list.
                                linkedList = linkedList.subList(0, 12);
                            }
                        }
                    }
                } catch (Exception unused3) {
                }
                homeActivity.runOnUiThread(new PairDispatchRunnable(15, homeActivity, linkedList));
                return;
            }
            case 10: {
                // All cached catalog data and channel entries are dropped before returning to
                // login, so none of it carries over into the next session.
                AppPrefs.liveCache.clear();
                AppPrefs.vodCache.clear();
                AppPrefs.seriesCache.clear();
                ChannelCache.entries.clear();
                Intent intent6 = new Intent(homeActivity, LoginActivity.class);
                // Together with finish(), the home screen leaves the back stack.
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent6.putExtra("AUTO_LOGIN", true);
                homeActivity.startActivity(intent6);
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

            // Every action number without its own case, including 16 and above or negatives, opens
            // the player with this last fixed pair.
            default: {
                homeActivity.openPlayer(2, 12378);
                return;
            }
        }
    }
}
