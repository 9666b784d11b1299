/*
 * Tests the settings menu entries, and the theme and search buttons of the home's icon bar, each
 * on a home launched over Session.signedIn(). The helpers open an entry through HomeMenuHandler
 * (menu), list the clickable rows of the newest option dialog (entries), and click a row (pick) or
 * an AlertDialog button (button). Each helper idles the looper afterwards, so dialogs and toasts
 * exist before the assertions read them. A stored pick is checked in AppPrefs.prefs and, for
 * language and font scale, by launching the home again.
 */
package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.golden8k.iptv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AppPrefs;
import unnamed.CategoryItem;
import unnamed.ContinueWatchItem;
import unnamed.HomeMenuHandler;

/** The settings menu and the icon bar's theme and search, from the app's start, behind the login check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SettingsTest {
    /**
     * The application context that signedIn() returns; the tests pass it to AppPrefs.wrapContext.
     */
    Context ctx;

    @Before
    public void signIn() throws Exception {
        ctx = Session.signedIn();
    }

    HomeActivity start() throws Exception {
        HomeActivity home = (HomeActivity) AppStart.launch();
        // Idles 1500 ms after the launch, so work the home posted during start-up has run before a
        // test begins.
        AppStart.idle(1500);
        return home;
    }

    /** Opens settings entry n, as a pick in the settings menu does. */
    void menu(HomeActivity home, int n) throws Exception {
        // The handler is built with 0; the 100 ms idle lets the entry's dialog appear.
        new HomeMenuHandler(home, 0).onMenuAction(n);
        AppStart.idle(100);
    }

    /**
     * Adds every view that is an instance of cls to out, in depth-first tree order, starting with
     * v itself.
     */
    static <T extends View> List<T> views(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), cls, out);
        return out;
    }

    /** The latest option dialog's entries (its close row left out). */
    List<TextView> entries() {
        List<TextView> all = new ArrayList<>();
        for (TextView t : views(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), TextView.class, new ArrayList<>()))
            if (!(t instanceof Button) && t.hasOnClickListeners()) all.add(t);
        // The last clickable row is the close row, and subList drops it. If the dialog has no
        // clickable rows at all, subList(0, -1) throws.
        return all.subList(0, all.size() - 1);
    }

    void pick(int n) throws Exception {
        entries().get(n).performClick();
        AppStart.idle(100);
    }

    void button(int which) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppStart.idle(100);
    }

    @Test
    public void clearHistoryEmptiesContinueWatchingOnlyWhenConfirmed() throws Exception {
        HomeActivity home = start();
        ContinueWatchItem it = new ContinueWatchItem();
        it.mode = 1; it.contentId = 50; it.title = "Film"; it.position = 60_000; it.duration = 250_000;
        it.lastWatched = System.currentTimeMillis();
        AppPrefs.saveHistory(it);
        home.refreshContinueWatching();
        menu(home, 3);
        // The negative button keeps the history: one item remains and the poster still shows it.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, AppPrefs.watchHistory.size());
        assertEquals("Film", ((TextView) home.findViewById(R.id.poster1_title)).getText().toString());
        menu(home, 3);
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppPrefs.watchHistory.isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cw_empty).getVisibility());
        // Reloading from storage still gives an empty list, so the clearing was saved, not just
        // applied in memory.
        AppPrefs.loadHistory();
        assertTrue(AppPrefs.watchHistory.isEmpty());
    }

    @Test
    public void clearFavouritesLeavesNoneInAnySection() throws Exception {
        HomeActivity home = start();
        AppPrefs.addFavorite(0, AppPrefs.liveChannels.get(0));
        AppPrefs.addFavorite(1, AppPrefs.movies.get(0));
        AppPrefs.addFavorite(2, AppPrefs.series.get(0));
        menu(home, 4);
        button(AlertDialog.BUTTON_POSITIVE);
        for (int t = 0; t < 3; t++) assertTrue(AppPrefs.getFavorites(t).isEmpty());
        // The stored favourites set is still present but empty, so the clearing also reached
        // storage.
        assertTrue(AppPrefs.prefs.getStringSet("favorites", null).isEmpty());
        home.findViewById(R.id.nav_favorites).performClick();
        assertEquals(home.getString(R.string.fav_empty), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void languagePickIsStoredAndTheAppComesBackInIt() throws Exception {
        HomeActivity home = start();
        menu(home, 9);
        // The current pick is marked with a check and two spaces. Entry 0, the device language, is
        // marked while nothing is stored.
        assertEquals("✓  " + home.getString(R.string.lang_device), entries().get(0).getText().toString());
        pick(1);
        assertEquals("ar", AppPrefs.prefs.getString("app_lang", null));
        // wrapContext applies the stored language: the locale becomes "ar" and the layout
        // direction right to left.
        Configuration conf = AppPrefs.wrapContext(ctx, 1f).getResources().getConfiguration();
        assertEquals("ar", conf.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, conf.getLayoutDirection());
        HomeActivity again = start();
        assertEquals("ar", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The home shows the Arabic text, laid out right to left.
        assertEquals("الإعدادات", ((TextView) again.findViewById(R.id.btn_settings)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.findViewById(R.id.btn_settings).getLayoutDirection());
        // After the relaunch, a handler built with 1 is asked for action 1, and its list marks
        // entry 1 as checked.
        new HomeMenuHandler(again, 1).onMenuAction(1);
        assertTrue(entries().get(1).getText().toString().startsWith("✓"));
    }

    @Test
    public void fontPickIsStoredAndTheAppComesBackAtThatScale() throws Exception {
        AppPrefs.prefs.edit().putFloat("app_font_scale", 1.3f).commit();
        HomeActivity home = start();
        menu(home, 13);
        // The stored scale 1.3 is marked as entry 3, and entry 1 is not marked.
        assertTrue(entries().get(3).getText().toString().startsWith("✓"));
        assertFalse(entries().get(1).getText().toString().startsWith("✓"));
        pick(0);
        assertEquals(0.85f, AppPrefs.prefs.getFloat("app_font_scale", 0), 0.001f);
        // Although wrapContext is given 1.15, the result is 0.85, so the stored scale takes the
        // place of the passed one.
        assertEquals(0.85f, AppPrefs.wrapContext(ctx, 1.15f).getResources().getConfiguration().fontScale, 0.001f);
        assertEquals(0.85f, start().getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void weakNetworkMarksTheStoredModeAndStoresThePick() throws Exception {
        AppPrefs.prefs.edit().putString("net_mode", "on").putBoolean("net_weak_auto", true).commit();
        HomeActivity home = start();
        menu(home, 10);
        // Stored mode "on" is marked as entry 1, even while the automatic mode is also stored as
        // on.
        assertEquals("✓  " + home.getString(R.string.weaknet_on), entries().get(1).getText().toString());
        pick(2);
        assertEquals("off", AppPrefs.prefs.getString("net_mode", null));
        // Picking entry 2 stores "off" and also turns the automatic mode off, and a toast confirms
        // it.
        assertFalse(AppPrefs.prefs.getBoolean("net_weak_auto", true));
        assertEquals(home.getString(R.string.weaknet_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeTryOpensTheModernHomeAndTheAppStartsThere() throws Exception {
        HomeActivity home = start();
        home.findViewById(R.id.btn_theme).performClick();
        AppStart.idle(100);
        // The theme dialog's button is found by its text, since the dialog's buttons are searched
        // rather than read from an AlertDialog.
        for (Button b : views(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), Button.class, new ArrayList<>()))
            if (b.getText().toString().equals(home.getString(R.string.theme_try_btn))) b.performClick();
        AppStart.idle(100);
        assertEquals("modern", AppPrefs.prefs.getString("home_theme", null));
        assertEquals(HomeActivityV2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Trying the theme stores "modern", starts HomeActivityV2 and finishes the current home.
        // The next launch then opens the modern home, a subclass of HomeActivity.
        assertTrue(home.isFinishing());
        HomeActivity modern = (HomeActivity) AppStart.launch();
        assertTrue(modern instanceof HomeActivityV2);
        // The modern home has its own page and card colours.
        for (int id : new int[]{android.R.id.content, R.id.nav_channels}) assertNotEquals(color(home, id), color(modern, id));
    }

    /**
     * Reads the colour of the view's ColorDrawable background, or of its first child when the view
     * has no background; any other drawable type makes the cast throw.
     */
    static int color(HomeActivity home, int id) {
        View v = home.findViewById(id);
        if (v.getBackground() == null) v = ((ViewGroup) v).getChildAt(0);
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void searchFindsByNameAndAPickPlaysIt() throws Exception {
        HomeActivity home = start();
        home.findViewById(R.id.btn_search).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        button(AlertDialog.BUTTON_POSITIVE);
        // With no text entered, the positive button leaves the same input dialog as the latest one
        // and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() == input);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.btn_search).performClick();
        // Searching "FIL" finds "Film", so case is ignored; it is the only match in CONTENT.
        views(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), EditText.class, new ArrayList<>()).get(0).setText("FIL");
        button(AlertDialog.BUTTON_POSITIVE);
        AlertDialog found = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, found.getListView().getAdapter().getCount());
        assertEquals("Film", found.getListView().getAdapter().getItem(0).toString());
        shadowOf(found).clickOnItem(0);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Picking the result starts the player with INITIAL_VOD_ID set to movie 50.
        assertEquals(50, play.getIntExtra("INITIAL_VOD_ID", -1));
        // A picked series opens on its details, whose play button lists its episodes.
        ActivityLauncher.start(home, "show");
        // Picking the first result for "show" opens the player on series 70's details. The play
        // button there lists its two episodes.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        PlayerActivity pa = (PlayerActivity) AppStart.follow(shadowOf(home).getNextStartedActivity());
        assertEquals(70, pa.currentChannel.id);
        assertTrue(pa.isOverlayShown());
        pa.detail.focusView.performClick();
        assertEquals(70, pa.series.id);
        assertEquals(2, pa.visibleChannels.size());
    }

    @Test
    public void categoryOrderMovesAreSavedAndUsed() throws Exception {
        HomeActivity home = start();
        menu(home, 2);
        // Entry 2, pick 0, opens CategoryOrderActivity on the live categories, which has one row
        // for each of its two categories.
        pick(0);
        CategoryOrderActivity order = (CategoryOrderActivity) AppStart.follow(shadowOf(home).getNextStartedActivity());
        assertEquals(2, order.list.getChildCount());
        ((LinearLayout) order.list.getChildAt(0)).getChildAt(1).performClick();
        ((LinearLayout) order.list.getChildAt(1)).getChildAt(2).performClick();
        // The first two clicks leave cat_order_0 empty. The click on row 0's third child then
        // swaps the rows, which are stored as the category ids in their new order.
        assertEquals("", AppPrefs.prefs.getString("cat_order_0", ""));
        ((LinearLayout) order.list.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("11,10", AppPrefs.prefs.getString("cat_order_0", ""));
        List<CategoryItem> cats = AppPrefs.getCategories(0);
        assertEquals(11, cats.get(0).id);
        assertEquals(10, cats.get(1).id);
        // The list is drawn again, with Sport now first.
        assertEquals("Sport", ((TextView) ((LinearLayout) order.list.getChildAt(0)).getChildAt(0)).getText().toString());
        // The activity's first button finishes it.
        views(order.getWindow().getDecorView(), Button.class, new ArrayList<>()).get(0).performClick();
        assertTrue(order.isFinishing());
    }
}
