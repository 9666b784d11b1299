/*
 * Builds the fullscreen home screen and routes its actions. Cards and icon buttons are bound to
 * small task and listener objects that call back into this activity's public methods. The
 * continue-watching row fills up to five slots from the shared watch history. The match carousel
 * keeps its list and current index in fields, driven by runnables on a main-thread handler.
 * onCreate can first forward deep-link extras to the player. onResume refreshes the row, starts a
 * weather load and restarts carousel rotation. onPause and onDestroy remove pending callbacks.
 * Menus go through showOptionDialog, which reports the chosen row index to a callback.
 */
package com.valterel.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.golden8k.iptv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.RunnableClickListener;
import unnamed.TouchClickListener;
import unnamed.ActionClickListener;
import unnamed.FocusRunnable;
import unnamed.HomeMenuHandler;
import unnamed.ButtonClickListener;
import unnamed.HomeMenuTask;
import unnamed.FocusScaleListener;
import unnamed.ExitClickListener;
import unnamed.MatchInfo;
import unnamed.DialogDismissListener;
import unnamed.DialogItemClickListener;
import unnamed.ViewFocusRunnable;
import unnamed.OptionSelectListener;
import unnamed.ContinueWatchComparator;
import unnamed.LogoUrls;
import unnamed.WeatherLoader;
import unnamed.CarouselRunnable;
import unnamed.DialogChoiceCallback;
import unnamed.RemoteControlServer;
import unnamed.ViewActionTask;
import unnamed.StartupTask;
import unnamed.AppPrefs;
import unnamed.ContinueWatchItem;
import unnamed.ResumeHelper;

public class HomeActivity extends Activity {

    /**
     * Parallel slot arrays: index i in every array names a view of the same poster slot, and
     * refreshContinueWatching walks them with one index, so all five must keep the same length and
     * order.
     */
    public final int[] posterIds        = {R.id.poster1, R.id.poster2, R.id.poster3, R.id.poster4, R.id.poster5};
    public final int[] posterImageIds   = {R.id.poster1_img, R.id.poster2_img, R.id.poster3_img, R.id.poster4_img, R.id.poster5_img};
    public final int[] posterTitleIds   = {R.id.poster1_title, R.id.poster2_title, R.id.poster3_title, R.id.poster4_title, R.id.poster5_title};
    public final int[] posterSubIds     = {R.id.poster1_sub, R.id.poster2_sub, R.id.poster3_sub, R.id.poster4_sub, R.id.poster5_sub};
    public final int[] posterProgressIds = {R.id.poster1_bar, R.id.poster2_bar, R.id.poster3_bar, R.id.poster4_bar, R.id.poster5_bar};

    // Carousel
    public final Handler carouselHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled outside this class; showMatch reads it by index and ignores indices past its end, and
     * onResume only schedules rotation when it holds more than one entry.
     */
    public List<MatchInfo> matches = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * Two runnables distinguished by their code: rotateRunnable is removed in onPause and reposted
     * in onResume, while refreshRunnable is run once directly from onCreate.
     */
    public final CarouselRunnable rotateRunnable = new CarouselRunnable(this, 0);
    public final CarouselRunnable refreshRunnable = new CarouselRunnable(this, 1);

    /**
     * Splits on single spaces and keeps the first two words only when there are more than two,
     * e.g. "Alpha Beta Gamma" gives "Alpha Beta" while "Alpha Beta" is returned unchanged; null
     * gives an empty string.
     */
    public static String shortName(String full) {
        if (full == null) return "";
        String[] p = full.split(" ");
        return p.length > 2 ? p[0] + " " + p[1] : full;
    }

    /** Counts the stored keys that belong to the given category ("id:..."). */
    public static int countCategoryItems(int categoryId) {
        int count = 0;
        for (String key : AppPrefs.favoriteKeys) {
            // The colon is part of the prefix, so category 12 matches "12:7" but not "123:7".
            if (key.startsWith(categoryId + ":")) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the redirect call returns true, onCreate stops here: no remote server, no layout
        // and no listeners are set up.
        if (AppPrefs.redirectIfNeeded(this)) return;

        RemoteControlServer.init(this);

        // requestWindowFeature must run before setContentView; Android refuses window features
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // Deep-link to last-watched channel
        if (getIntent().getBooleanExtra("INITIAL_HISTORY", false)
                && getIntent().getIntExtra("INITIAL_HISTORY_CHN_ID", -1) > 0) {
            // The history deep link needs both the flag and a positive channel id; the mode is
            // copied through with 0 as its default. When both kinds of extras are present, this
            // branch wins and the movie id is ignored.
            Intent playerIntent = new Intent(this, PlayerActivity.class);
            playerIntent.putExtra("INITIAL_MODE", getIntent().getIntExtra("INITIAL_MODE", 0));
            playerIntent.putExtra("INITIAL_HISTORY", true);
            playerIntent.putExtra("INITIAL_HISTORY_CHN_ID", getIntent().getIntExtra("INITIAL_HISTORY_CHN_ID", -1));
            // After launching, the activity's intent is replaced by a copy with no extras, so the
            // deep-link values are not seen again through getIntent.
            startActivity(playerIntent);
            // Consume the extras
            setIntent(new Intent(getIntent()).replaceExtras((android.os.Bundle) null));
        } else if (getIntent().getIntExtra("INITIAL_VOD_ID", -1) > 0) {
            // Deep-link to a movie
            Intent playerIntent = new Intent(this, PlayerActivity.class);
            // A movie deep link always opens the player in mode 1 with the given VOD id.
            playerIntent.putExtra("INITIAL_MODE", 1);
            playerIntent.putExtra("INITIAL_VOD_ID", getIntent().getIntExtra("INITIAL_VOD_ID", -1));
            startActivity(playerIntent);
            setIntent(new Intent(getIntent()).replaceExtras((android.os.Bundle) null));
        }

        // Screen width, used to size the poster images
        AppPrefs.screenWidth = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        // Clock / date
        clockText = findViewById(R.id.tv_clock);
        dateText  = findViewById(R.id.tv_date);
        // Run synchronously once, after both clock and date fields are assigned.
        refreshRunnable.run();

        // Main category cards
        setClickAction(R.id.nav_channels,  new HomeMenuTask(this, 11));
        // Each card gets a HomeMenuTask with its own code, which HomeMenuTask interprets;
        // setClickAction skips ids with no view in the layout.
        setClickAction(R.id.nav_movies,    new HomeMenuTask(this, 0));
        setClickAction(R.id.nav_series,    new HomeMenuTask(this, 1));
        setClickAction(R.id.nav_favorites, new HomeMenuTask(this, 2));
        setClickAction(R.id.nav_kids,      new HomeMenuTask(this, 3));
        setClickAction(R.id.nav_multiview, new HomeMenuTask(this, 4));

        // Streaming shelf
        setClickAction(R.id.card_netflix,  new HomeMenuTask(this, 5));
        setClickAction(R.id.card_shahid,   new HomeMenuTask(this, 6));
        setClickAction(R.id.card_arabic,   new HomeMenuTask(this, 7));
        setClickAction(R.id.card_hbo,      new HomeMenuTask(this, 8));
        setClickAction(R.id.card_apple,    new HomeMenuTask(this, 12));
        setClickAction(R.id.card_amazon,   new HomeMenuTask(this, 13));
        setClickAction(R.id.card_tod,      new HomeMenuTask(this, 14));
        setClickAction(R.id.card_turkdub,  new HomeMenuTask(this, 15));
        setClickAction(R.id.card_turksub,  new HomeMenuTask(this, 16));

        // Continue Watching
        refreshContinueWatching();

        // Match carousel
        if (findViewById(R.id.match_block) != null) {
            // The schedule button and the match loading exist only when the layout has a match
            // block; the loading task (code 9) runs on a new thread, off the main thread.
            View schedBtn = findViewById(R.id.btn_schedule);
            if (schedBtn != null) schedBtn.setOnClickListener(new ButtonClickListener(this, 5));
            new Thread(new HomeMenuTask(this, 9)).start();
        }

        // Settings / icon bar
        reloadButton = findViewById(R.id.btn_reload);
        View settingsBtn = findViewById(R.id.btn_settings);
        View updateBtn   = findViewById(R.id.btn_download);
        View themeBtn    = findViewById(R.id.btn_theme);
        // Each icon button is optional in the layout; ButtonClickListener codes 0 to 4 are used
        // here and code 5 by the schedule button.
        if (reloadButton  != null) reloadButton .setOnClickListener(new ButtonClickListener(this, 0));
        if (settingsBtn   != null) settingsBtn  .setOnClickListener(new ButtonClickListener(this, 1));
        if (updateBtn     != null) updateBtn    .setOnClickListener(new ButtonClickListener(this, 2));
        if (themeBtn      != null) themeBtn     .setOnClickListener(new ButtonClickListener(this, 3));
        View searchBtn    = findViewById(R.id.btn_search);
        if (searchBtn     != null) searchBtn    .setOnClickListener(new ButtonClickListener(this, 4));

        // Focus scale for all navigation cards and poster slots
        int[] navCards = {
            R.id.nav_channels, R.id.nav_movies, R.id.nav_series,
            R.id.card_netflix, R.id.card_shahid, R.id.card_apple, R.id.card_amazon, R.id.card_hbo,
            R.id.card_tod, R.id.card_turkdub, R.id.card_turksub, R.id.card_arabic,
            R.id.poster1, R.id.poster2, R.id.poster3, R.id.poster4, R.id.poster5
        };
        // Favorites, kids and multiview cards are not in this list, so they get no focus-scale
        // listener or outline clipping.
        for (int id : navCards) {
            View v = findViewById(id);
            if (v != null) {
                // The three large main cards grow to 1.04 on focus and all other listed views to
                // 1.07; clipping to the outline keeps the scaled content inside the rounded shape.
                float scale = (id == R.id.nav_channels || id == R.id.nav_movies || id == R.id.nav_series) ? 1.04f : 1.07f;
                v.setClipToOutline(true);
                v.setOnFocusChangeListener(new FocusScaleListener(scale));
            }
        }

        // Default selection: channels card
        View firstNav = findViewById(R.id.nav_channels);
        if (firstNav != null) {
            firstNav.setSelected(true);
            // Focus is requested in a posted runnable so it runs after the first layout pass has
            // attached the view.
            firstNav.post(new FocusRunnable(firstNav, 1));
        }

        // One-time startup task, run after a short delay
        if (AppPrefs.firstLaunch) {
            // The flag is cleared before scheduling, so the startup task is posted once per
            // process even if the activity is created again. It is given the application context
            // rather than the activity and runs 1500 ms later.
            AppPrefs.firstLaunch = false;
            Context appContext = getApplicationContext();
            new Handler(Looper.getMainLooper()).postDelayed(new StartupTask(appContext, 2), 1500);
        }
    }

    // ── Settings menu ─────────────────────────────────────────────────────────

    public final void showSettingsMenu() {
        // HomeMenuHandler receives the index of the picked row, so inserting or reordering labels
        // here changes which action each row triggers.
        showOptionDialog(getString(R.string.settings_title), new CharSequence[]{
            getString(R.string.settings_sub_info),
            getString(R.string.settings_reload),
            getString(R.string.settings_order),
            getString(R.string.settings_clear_history),
            getString(R.string.settings_clear_fav),
            getString(R.string.settings_change_code),
            getString(R.string.settings_about),
            getString(R.string.settings_diag),
            getString(R.string.settings_update),
            getString(R.string.settings_language),
            getString(R.string.settings_weaknet),
            getString(R.string.settings_kids),
            getString(R.string.settings_remote),
            getString(R.string.settings_font)
        }, new HomeMenuHandler(this, 0));
    }

    // ── Language selection menu ───────────────────────────────────────────────

    public final void showLanguageMenu() {
        // Cloned so that replacing entry 0 with the localized device-language label does not alter
        // the shared array.
        String[] langs = AppPrefs.languageNames.clone();
        langs[0] = getString(R.string.lang_device);
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        String cur = sp.getString("app_lang", "");
        int checked = 0;
        // Only the first eight codes are compared; when the stored code matches none of them,
        // checked stays 0 and the first entry gets the check mark.
        for (int i = 0; i < 8; i++) {
            if (AppPrefs.languageCodes[i].equals(cur)) { checked = i; break; }
        }
        CharSequence[] labels = new CharSequence[langs.length];
        for (int i = 0; i < labels.length; i++)
            labels[i] = (i == checked ? "✓  " : "     ") + langs[i];
        showOptionDialog(getString(R.string.lang_title), labels, new OptionSelectListener(this, checked, 0));
    }

    // ── حجم الخط ─────────────────────────────────────────────────────────────

    public final void showFontMenu() {
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        // Floats read from preferences are compared with a 0.01 tolerance instead of equality; if
        // no scale matches, checked stays 1.
        float cur = sp.getFloat("app_font_scale", AppPrefs.fontScales[2]);
        int checked = 1;
        for (int i = 0; i < 4; i++) {
            if (Math.abs(AppPrefs.fontScales[i] - cur) < 0.01f) { checked = i; break; }
        }
        int[] ids = {R.string.font_small, R.string.font_normal, R.string.font_large, R.string.font_xlarge};
        CharSequence[] labels = new CharSequence[ids.length];
        for (int i = 0; i < labels.length; i++)
            labels[i] = (i == checked ? "✓  " : "     ") + getString(ids[i]);
        showOptionDialog(getString(R.string.font_title), labels, new OptionSelectListener(this, checked, 1));
    }

    // ── Player launcher ───────────────────────────────────────────────────────

    public final void openPlayer(int mode, int catId) {
        // Mode and category id travel as extras; PlayerActivity decides what they mean.
        Intent i = new Intent(this, PlayerActivity.class);
        i.putExtra("INITIAL_MODE", mode);
        i.putExtra("INITIAL_CAT_ID", catId);
        startActivity(i);
    }

    // ── Match carousel ────────────────────────────────────────────────────────

    public final void showMatch(int idx) {
        // Out-of-range indices past the end leave the carousel unchanged; idx must not be
        // negative.
        if (idx >= matches.size()) return;
        currentIndex = idx;
        MatchInfo m = matches.get(idx);

        // Badge — live now or today
        TextView tvBadge = findViewById(R.id.match_badge);
        tvBadge.setText(getString(m.live ? R.string.live_now : R.string.home_today_badge));

        // Teams (short names)
        ((TextView) findViewById(R.id.match_home_name)).setText(shortName(m.homeTeam));
        ((TextView) findViewById(R.id.match_away_name)).setText(shortName(m.awayTeam));

        // Time (hidden while live)
        TextView tvTime = findViewById(R.id.match_time);
        tvTime.setText(m.live ? "" : (m.timeLabel != null ? m.timeLabel : ""));
        // The time row is hidden while live and whenever the label is null or empty, so no empty
        // line takes space.
        tvTime.setVisibility(m.live || m.timeLabel == null || m.timeLabel.isEmpty() ? View.GONE : View.VISIBLE);

        // League
        TextView tvLeague = findViewById(R.id.match_league);
        tvLeague.setText(m.league != null ? m.league : "");

        // Team badge previews
        loadPreview((ImageView) findViewById(R.id.match_home_badge), m.homeBadge);
        loadPreview((ImageView) findViewById(R.id.match_away_badge), m.awayBadge);

        // Dot indicators
        LinearLayout dots = findViewById(R.id.match_dots);
        float dp = getResources().getDisplayMetrics().density;
        // Every dot drawable is rebuilt on each call: the dot at idx turns red and the rest
        // translucent white. The number of dots follows the layout's child count, not the size of
        // matches.
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(i == idx ? 0xFFE53935 : 0x55FFFFFF);
            dots.getChildAt(i).setBackground(gd);
        }

        // Quick fade
        View teams = findViewById(R.id.match_teams);
        // The team block is set fully transparent and then animated back to opaque over 350 ms on
        // every change.
        teams.setAlpha(0f);
        teams.animate().alpha(1f).setDuration(350).start();
    }

    // ── Navigation card actions ───────────────────────────────────────────────

    public final void setClickAction(int viewId, Runnable action) {
        View v = findViewById(viewId);
        // A missing view is skipped without error, so layouts without some cards still work.
        if (v != null) v.setOnClickListener(new RunnableClickListener(1, action));
    }

    // ── Custom dialog with consistent button styling ───────────────────────────

    public final void showOptionDialog(String title, CharSequence[] labels, DialogChoiceCallback listener) {
        // Sizes are given in dp and multiplied by density, e.g. at density 2.0 the 22 dp side
        // padding becomes 44 px.
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int)(22 * dp);
        content.setPadding(pad, (int)(18 * dp), pad, (int)(10 * dp));

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        tvTitle.setPadding(0, 0, 0, (int)(12 * dp));
        content.addView(tvTitle);

        // One-element arrays let the row listeners share a reference to the dialog, which is
        // stored only after all rows are built; the listeners read holder[0] when clicked.
        final AlertDialog[] holder = new AlertDialog[1];
        final TextView[] first = new TextView[1];

        for (int i = 0; i < labels.length; i++) {
            final int which = i;
            TextView item = new TextView(this);
            item.setText(labels[i]);
            // Under a right-to-left layout each row's text is forced to right-to-left direction.
            if (getResources().getConfiguration().getLayoutDirection() == android.util.LayoutDirection.RTL)
                item.setTextDirection(View.TEXT_DIRECTION_RTL);
            item.setTextColor(Color.WHITE);
            item.setTextSize(15);
            int vPad = (int)(14 * dp);
            item.setPadding(vPad, (int)(12 * dp), vPad, (int)(12 * dp));
            item.setBackground(createButtonBackground());
            item.setFocusable(true);
            item.setFocusableInTouchMode(true);
            item.setClickable(true);
            item.setOnClickListener(new DialogItemClickListener(holder, listener, which));
            item.setOnTouchListener(new TouchClickListener(1));
            content.addView(item);
            // The first row is remembered so it can receive focus once the dialog is shown.
            if (i == 0) first[0] = item;
        }

        TextView tvClose = new TextView(this);
        tvClose.setText(getString(R.string.close));
        tvClose.setTextColor(0xFFCCCCCC);
        tvClose.setTextSize(14);
        tvClose.setGravity(android.view.Gravity.END);
        int up = (int)(14 * dp);
        tvClose.setPadding(up, up, up, 0);
        tvClose.setFocusable(true);
        tvClose.setFocusableInTouchMode(true);
        tvClose.setClickable(true);
        tvClose.setBackground(createButtonBackground());
        tvClose.setOnClickListener(new DialogDismissListener(holder, 1));
        tvClose.setOnTouchListener(new TouchClickListener(2));
        content.addView(tvClose);

        // Wrapping the content in a ScrollView lets long lists, such as the fourteen settings
        // entries, scroll on small screens.
        ScrollView scroller = new ScrollView(this);
        scroller.addView(content);

        holder[0] = new AlertDialog.Builder(this)
                .setView(scroller)
                .create();
        holder[0].show();
        // Focus is posted after show() so it runs once the dialog's views are attached; with an
        // empty label array nothing is focused.
        if (first[0] != null) first[0].post(new ViewFocusRunnable(first[0], 0));
    }

    @Override
    public final void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(AppPrefs.wrapContext(base, AppPrefs.fontScales[2])); // the stored font scale; index 2 (large) until one is picked
    }

    public TextView clockText;
    public TextView dateText;

    /**
     * StateListDrawable uses the first state set that matches, so the focused and pressed entries
     * must come before the empty catch-all set; both show blue with a white stroke, and the
     * default is dark grey.
     */
    public final StateListDrawable createButtonBackground() {
        float dp = getResources().getDisplayMetrics().density;
        float r = 6 * dp;
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(0xFF2A3540);
        normal.setCornerRadius(r);
        GradientDrawable focused = new GradientDrawable();
        focused.setColor(0xFF2979FF);
        focused.setStroke((int)(2 * dp), 0xFFFFFFFF);
        focused.setCornerRadius(r);
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_focused}, focused);
        sd.addState(new int[]{android.R.attr.state_pressed}, focused);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    public final void refreshContinueWatching() {
        // Load saved history
        if (AppPrefs.historySource != null) AppPrefs.loadHistory();
        java.util.ArrayList<ContinueWatchItem> list = new java.util.ArrayList<>();
        for (ContinueWatchItem it : AppPrefs.watchHistory.values())
            if (it != null && (it.mode == 0 || (it.position > 5000 && !it.isFinished()))) list.add(it);
        java.util.Collections.sort(list, new ContinueWatchComparator(0));

        View cwRow   = findViewById(R.id.cw_row);
        View cwEmpty = findViewById(R.id.cw_empty);
        // No history: hide the row and make the poster slots unfocusable
        if (list.isEmpty()) {
            // With no qualifying items the row is hidden, the empty message is shown, and every
            // slot is made unfocusable so D-pad navigation cannot land on hidden posters.
            if (cwRow   != null) cwRow.setVisibility(View.GONE);
            if (cwEmpty != null) cwEmpty.setVisibility(View.VISIBLE);
            for (int id : posterIds) { View v = findViewById(id); if (v != null) v.setFocusable(false); }
            return;
        }
        if (cwRow   != null) cwRow.setVisibility(View.VISIBLE);
        if (cwEmpty != null) cwEmpty.setVisibility(View.GONE);

        for (int i = 0; i < posterIds.length; i++) {
            View slot = findViewById(posterIds[i]);
            if (slot == null) continue;
            // Slots past the item count become INVISIBLE, not GONE, so they keep their space in
            // the row, and they lose focusability.
            if (i >= list.size()) { slot.setVisibility(View.INVISIBLE); slot.setFocusable(false); continue; }
            ContinueWatchItem item = list.get(i);
            slot.setVisibility(View.VISIBLE);
            slot.setFocusable(true);
            // Right-focus chains to the next filled slot and the last one points to itself, e.g.
            // with three items slot 0 goes to 1, slot 1 to 2, and slot 2 stays put.
            int next = i + 1 < Math.min(list.size(), posterIds.length) ? posterIds[i + 1] : posterIds[i];
            slot.setNextFocusRightId(next);
            slot.setClipToOutline(true);

            TextView titleView = findViewById(posterTitleIds[i]);
            TextView subView   = findViewById(posterSubIds[i]);
            ImageView img      = findViewById(posterImageIds[i]);

            if (titleView != null) {
                // An empty or null title falls back to the short name of the item's mode.
                String t = (item.title != null && !item.title.isEmpty()) ? item.title :
                    (item.mode == 0 ? getString(R.string.mode_live_short)
                    : item.mode == 1 ? getString(R.string.mode_movies_short) : getString(R.string.mode_series_short));
                titleView.setText(t);
            }
            if (subView != null) {
                if (item.mode != 0 && item.position > 5000) {
                    // Position is milliseconds; e.g. 3725000 ms gives 3725 s and shows 1:02:05,
                    // while 125000 ms shows 02:05.
                    long sec = Math.max(0, item.position / 1000);
                    long h = sec / 3600, min = (sec % 3600) / 60, s = sec % 60;
                    String time = h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, min, s)
                                        : String.format(Locale.US, "%02d:%02d", min, s);
                    subView.setText(getString(R.string.resume_from, time));
                } else {
                    String mode = item.mode == 0 ? getString(R.string.mode_live_short)
                                : item.mode == 1 ? getString(R.string.mode_movies_short)
                                : getString(R.string.mode_series_short);
                    long msAgo = System.currentTimeMillis() - item.lastWatched;
                    // Elapsed time picks a label: under 1 hour, under 24 hours, under 48 hours,
                    // otherwise whole days by integer division, e.g. 3.5 days shows 3.
                    String ago = msAgo < 3600000 ? getString(R.string.time_just_now) :
                                 msAgo < 86400000 ? getString(R.string.time_today) :
                                 msAgo < 172800000 ? getString(R.string.time_yesterday) :
                                 getString(R.string.time_days_ago, msAgo / 86400000);
                    subView.setText(mode + " · " + ago);
                }
            }
            // شريط تقدم المشاهدة
            ProgressBar bar = findViewById(posterProgressIds[i]);
            if (bar != null) {
                // The bar appears only for a positive percentage; zero hides it entirely.
                int p = item.progressPercent();
                if (p > 0) { bar.setProgress(p); bar.setVisibility(View.VISIBLE); }
                else bar.setVisibility(View.GONE);
            }
            if (img != null) {
                String logoUrl;
                // Live items load a channel logo (.png), items with a positive category load the
                // category logo, and other items load a VOD poster (.jpg).
                if (item.mode == 0) {
                    logoUrl = LogoUrls.build(new StringBuilder().append(AppPrefs.baseUrl).append("/logo/chn/"), ".png", item.contentId);
                } else if (item.categoryId > 0) {
                    logoUrl = AppPrefs.baseUrl + "/logo/cat/" + item.categoryId;
                } else {
                    logoUrl = LogoUrls.build(new StringBuilder().append(AppPrefs.baseUrl).append("/logo/vod/"), ".jpg", item.contentId);
                }
                // Decode at cell size only
                int cw = AppPrefs.screenWidth > 0 ? AppPrefs.screenWidth / 6 : 240;
                cw = Math.max(160, cw);
                Glide.with(this).load(logoUrl)
                    .override(cw, (int)(cw * 0.62f))
                    .centerCrop()
                    .placeholder(R.drawable.golden_cw_placeholder)
                    .error(R.drawable.golden_cw_placeholder)
                    .into(img);
            }

            // The listener holds this item, so a click acts on the entry shown in the slot at
            // refresh time.
            slot.setOnClickListener(new ActionClickListener(1, this, item));
        }
    }

    public final void styleDialogButtons(AlertDialog d) {
        float dp = getResources().getDisplayMetrics().density;
        // Buttons are visited negative, neutral, positive; the first visible one is the one handed
        // to ViewActionTask later.
        int[] ids = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
        View first = null;
        for (int id : ids) {
            Button b = d.getButton(id);
            if (b == null || b.getVisibility() != View.VISIBLE) continue;
            b.setBackground(createButtonBackground());
            b.setTextColor(0xFFFFFFFF);
            int p = (int)(16 * dp);
            b.setPadding(p, 0, p, 0);
            if (b.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).setMarginStart((int)(8 * dp));
            }
            if (first == null) first = b;
        }
        // That task is posted only for dialogs without a list view, so list dialogs keep their own
        // focus handling.
        if (first != null && d.getListView() == null) first.post(new ViewActionTask(first, 3));
    }

    // ── Reload ────────────────────────────────────────────────────────────────

    public final Handler reloadHandler = new Handler(Looper.getMainLooper());

    public final void reloadContent() {
        // Spin animation on the button
        Animation spin = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A 600 ms rotation repeated once gives two full turns of about 1.2 s; the reload task
        // (code 10) is posted after 700 ms.
        spin.setDuration(600);
        spin.setRepeatCount(1);
        if (reloadButton != null) reloadButton.startAnimation(spin);

        Toast.makeText(this, getString(R.string.reloading), Toast.LENGTH_SHORT).show();

        reloadHandler.postDelayed(new HomeMenuTask(this, 10), 700);
    }

    public View reloadButton;
    public final Handler backgroundHandler = new Handler(Looper.getMainLooper());

    public final void loadPreview(ImageView imageView, String url) {
        // A null or empty URL clears the image, so a badge from a previously shown match does not
        // remain.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }

        // The "/preview" suffix is appended to the badge URL; a transparent placeholder and error
        // image leave the slot blank while loading or on failure.
        Glide.with(this)
                .load(url + "/preview")
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .into(imageView);
    }

    /** Parse API result: distinguish rejections/non-JSON from success counts. */
    public final void appendDiagLine(StringBuilder sb, String label, String result) {
        // Each result adds one line "label: outcome": no reply, invalid, rejected, or a check
        // mark. A reply must start with "[" or "{" after trimming to be treated as JSON.
        sb.append(label).append(": ");
        if (result == null || result.isEmpty()) {
            sb.append(getString(R.string.diag_no_reply)); // no/empty response
        } else {
            String t = result.trim();
            // Must look like a JSON array/object
            if (!t.startsWith("[") && !t.startsWith("{")) {
                sb.append(getString(R.string.diag_invalid));
            } else {
                int n = 0;
                // Items are counted only for arrays; a parse failure leaves n at 0 instead of
                // reporting an error.
                try { if (t.startsWith("[")) n = new JSONArray(result).length(); } catch (Exception ignored) {}
                // Explicit error envelopes from server
                if (result.contains("\"status\":10") && !result.contains("\"status\":101")) {
                    // Text containing "status":10 but not "status":101 is reported as rejected,
                    // followed by at most its first 80 characters.
                    sb.append(getString(R.string.diag_rejected)).append(result.length() > 80 ? result.substring(0, 80) : result);
                } else {
                    // E.g. "[1,2,3]" adds a check mark with an item count of 3, while "{}" or an
                    // empty array adds the check mark alone.
                    sb.append("✓").append(n > 0 ? " " + getString(R.string.diag_items, n) : "");
                }
            }
        }
        sb.append("\n");
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All pending runnables on the three handlers are dropped so none runs against a destroyed
        // activity.
        backgroundHandler.removeCallbacksAndMessages(null);
        reloadHandler.removeCallbacksAndMessages(null);
        carouselHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu opens settings; back and escape ask for confirmation instead of leaving. Returning
        // true consumes the key so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showSettingsMenu();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            AlertDialog d = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.exit_title))
                .setMessage(getString(R.string.exit_msg))
                .setPositiveButton(getString(R.string.exit_title), new ExitClickListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
            // Styling happens after show(), since AlertDialog creates its buttons only once shown.
            styleDialogButtons(d);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the rotation runnable is removed here; onResume posts it again.
        carouselHandler.removeCallbacks(rotateRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // وضع الأطفال: تتحوّل الشاشة لواجهة الأطفال
        if (AppPrefs.isKidsModeActive()) {
            // In kids mode the task is cleared, the kids screen starts and this activity finishes;
            // the return skips every refresh below.
            startActivity(new Intent(this, KidsHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }
        // تحديث قسم "استمر بالمشاهدة" عند العودة
        refreshContinueWatching();

        // Reload weather on resume
        View weatherBlock = findViewById(R.id.weather_block);
        // A new thread loads weather on each resume, using the application context.
        if (weatherBlock != null) {
            Context appContext = getApplicationContext();
            new Thread(new WeatherLoader(this, 7, appContext, weatherBlock)).start();
        }

        // Resume carousel auto-rotation
        if (matches.size() > 1) {
            // The runnable is removed before reposting, so repeated resumes keep a single pending
            // rotation, due 7000 ms later.
            carouselHandler.removeCallbacks(rotateRunnable);
            carouselHandler.postDelayed(rotateRunnable, 7000);
        }

        // Pending resume work is handled last, after the row and carousel are refreshed.
        ResumeHelper.resumePending(this);
    }
}
