/*
 * Robolectric tests of the classic home screen, each run with a signed-in session so the start
 * chain ends on HomeActivity instead of the login. Tests read views by id, click them, and inspect
 * the next started intent, dialogs and toasts through Robolectric's shadows. They wait with
 * AppStart.idle so timers and background work finish.
 */
package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.golden8k.iptv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.ContinueWatchItem;

/** What the home does, from the app's start, behind the login check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeActivityTest {
    @Before
    public void signIn() throws Exception {
        // Runs before every test so launch lands on the home rather than the login screen.
        Session.signedIn();
    }

    HomeActivity start() throws Exception {
        HomeActivity home = (HomeActivity) AppStart.launch();
        // 1.5 s of looper and real time lets the home's background work and first timer ticks
        // finish before assertions.
        AppStart.idle(1500);
        return home;
    }

    String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void clockShowsTheTimeAndKeepsUpdating() throws Exception {
        HomeActivity home = start();
        assertTrue(text(home, R.id.tv_clock).matches("\\d\\d:\\d\\d"));
        assertFalse(text(home, R.id.tv_date).isEmpty());
        // Blanking the clock and then idling 1.2 s checks that a repeating update rewrites it, not
        // only the first fill.
        home.clockText.setText("");
        AppStart.idle(1200);
        assertTrue(text(home, R.id.tv_clock).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void cardsOpenThePlayerInTheirMode() throws Exception {
        HomeActivity home = start();
        // Each card's intent must carry these values: channels INITIAL_MODE 0, movies 1, kids
        // INITIAL_CAT_ID 119, and the card mode 2 with category 78.
        assertEquals(0, click(home, R.id.nav_channels).getIntExtra("INITIAL_MODE", -1));
        assertEquals(1, click(home, R.id.nav_movies).getIntExtra("INITIAL_MODE", -1));
        Intent kids = click(home, R.id.nav_kids);
        assertEquals(119, kids.getIntExtra("INITIAL_CAT_ID", -1));
        Intent netflix = click(home, R.id.card_netflix);
        assertEquals(PlayerActivity.class.getName(), netflix.getComponent().getClassName());
        assertEquals(2, netflix.getIntExtra("INITIAL_MODE", -1));
        assertEquals(78, netflix.getIntExtra("INITIAL_CAT_ID", -1));
    }

    @Test
    public void favouritesPickerListsOnlySectionsWithFavourites() throws Exception {
        HomeActivity home = start();
        home.findViewById(R.id.nav_favorites).performClick();
        // With no favourites the button shows a plain message dialog instead of a picker.
        assertEquals(home.getString(R.string.fav_empty), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // One movie favourite under section 1 makes the picker list the movies entry formatted
        // with 1.
        AppPrefs.addFavorite(1, AppPrefs.movies.get(0));
        home.findViewById(R.id.nav_favorites).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(AppStart.texts(picker, new java.util.ArrayList<>()).contains(home.getString(R.string.fav_section_movies, 1)));
    }

    @Test
    public void continueWatchingShowsTheHistoryNewestFirst() throws Exception {
        HomeActivity home = start();
        // Before any history the empty note shows and the first poster takes no focus.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cw_empty).getVisibility());
        assertFalse(home.findViewById(R.id.poster1).isFocusable());
        for (int i = 0; i < 2; i++) {
            ContinueWatchItem it = new ContinueWatchItem();
            it.mode = 1; it.contentId = 50 + i; it.title = "Film " + i; it.position = 125_000; it.duration = 250_000;
            // Item 0 is stamped now and item 1 one second earlier, so newest first puts Film 0 in
            // poster1 and Film 1, contentId 51, in poster2.
            it.lastWatched = System.currentTimeMillis() - 1000 * i;
            AppPrefs.saveHistory(it);
        }
        home.refreshContinueWatching();
        assertEquals("Film 0", text(home, R.id.poster1_title));
        // Position 125000 ms is 125 s, shown as 02:05.
        assertEquals(home.getString(R.string.resume_from, "02:05"), text(home, R.id.poster1_sub));
        // Only two items exist, so the third poster is hidden but keeps its space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.poster3).getVisibility());
        Intent resume = click(home, R.id.poster2);
        assertEquals(51, resume.getIntExtra("INITIAL_HISTORY_CHN_ID", -1));
    }

    @Test
    public void matchCarouselAndWeatherComeFromTheirSources() throws Exception {
        HomeActivity home = start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_block).getVisibility());
        assertEquals(4, home.matches.size());
        assertEquals(4, ((android.view.ViewGroup) home.findViewById(R.id.match_dots)).getChildCount());
        String first = text(home, R.id.match_home_name);
        AppStart.idle(7200);
        // After a further 7.2 s the carousel has advanced exactly one step.
        assertEquals(1, home.currentIndex);
        assertFalse(first.equals(text(home, R.id.match_home_name)));
        // The weather text comes from WeatherLoader's format, which ends in °C.
        assertTrue(text(home, R.id.weather_block).endsWith("°C"));
    }

    @Test
    public void backAsksToExitAndMenuOpensSettings() throws Exception {
        HomeActivity home = start();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.idle(100);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View menu = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(AppStart.texts(menu, new java.util.ArrayList<>()).contains(home.getString(R.string.settings_title)));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button of the second exit dialog finishes the home.
        AppStart.idle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinkOpensThePlayerOnceAndFirstLaunchIsRecorded() throws Exception {
        // The home is built directly, not through launch, so only the deep-link extra decides the
        // first started activity.
        Intent link = new Intent(Session.signedIn(), HomeActivity.class).putExtra("INITIAL_VOD_ID", 50);
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(50, player.getIntExtra("INITIAL_VOD_ID", -1));
        // The extra is removed from the home's intent after use, so it opens the player only once.
        assertEquals(-1, home.getIntent().getIntExtra("INITIAL_VOD_ID", -1));
        AppStart.idle(1700);
        // After 1.7 s the first launch time has been written to preferences.
        assertTrue(AppPrefs.prefs.contains("first_launch_time"));
        assertNotNull(home.findViewById(R.id.tv_clock));
        // Under the modern theme the link goes on to its home and opens the player there.
        AppPrefs.prefs.edit().putString("home_theme", "modern").commit();
        // The preference was written with commit, which is synchronous, so the home built next
        // already reads the modern theme.
        link = new Intent(home, HomeActivity.class).putExtra("INITIAL_VOD_ID", 50);
        Intent modern = shadowOf(org.robolectric.Robolectric.buildActivity(HomeActivity.class, link).setup().get()).getNextStartedActivity();
        // HomeActivityV2 is built from the intent the classic home forwarded, and is itself a
        // HomeActivity.
        HomeActivity v2 = org.robolectric.Robolectric.buildActivity(HomeActivityV2.class, modern).setup().get();
        assertEquals(50, shadowOf(v2).getNextStartedActivity().getIntExtra("INITIAL_VOD_ID", -1));
    }
}
