/*
 * Robolectric tests of PlayerActivity. signIn() gives each test a signed-in HomeActivity. A test
 * reaches the player the way a user would: it clicks a home card (open), or it builds a new home
 * from deep-link extras (link), and then follows the activity started. The helpers render adapter
 * rows (row), collect or search the texts of a view tree (texts, find), and fire controls or key
 * presses straight at the activity (ctl, key). The expected values come from Session.CONTENT:
 * channels 1 to 3 in categories 10 and 11, movie 50 in category 20, and series 70 with episodes
 * 701 and 702 in category 78.
 */
package com.valterel.code;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.golden8k.iptv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.util.*;

import unnamed.*;

/** What the player does, each from the app's start behind the login check, through the home's cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlayerActivityTest {
    /**
     * signIn() assigns it before every test, so each test gets a freshly launched home over a
     * freshly loaded session.
     */
    HomeActivity home;

    @Before
    public void signIn() throws Exception {
        Session.signedIn();
        home = (HomeActivity) AppStart.launch();
    }

    /**
     * Clicks a home card and follows the next activity that the home started; the cast fails if
     * the card started something other than PlayerActivity.
     */
    PlayerActivity open(int card) throws Exception {
        home.findViewById(card).performClick();
        return (PlayerActivity) AppStart.follow(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The extras are copied onto an explicit HomeActivity intent. setup() then takes that new home
     * through its start-up, and the activity the new home starts is followed.
     */
    PlayerActivity link(Intent extras) throws Exception {
        Intent in = new Intent(home, HomeActivity.class).putExtras(extras);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, in).setup().get();
        return (PlayerActivity) AppStart.follow(shadowOf(h).getNextStartedActivity());
    }

    static List<String> texts(View v) { return AppStart.texts(v, new ArrayList<>()); }
    /**
     * Renders the row at pos with no recycled view and with channelList as parent, the same call
     * the list makes itself.
     */
    static View row(PlayerActivity pa, int pos) { return pa.channelAdapter.getView(pos, null, pa.channelList); }

    /**
     * Depth-first search that returns the first TextView, in tree order, whose trimmed text ends
     * with text. Because it matches the end, a label with a prefix still matches: "✓  x" matches
     * "x". It returns null when nothing matches.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().endsWith(text)) return (TextView) v;
        TextView t = null;
        // The loop stops once t is non-null, so later siblings are never searched.
        for (int i = 0; v instanceof ViewGroup && t == null && i < ((ViewGroup) v).getChildCount(); i++) t = find(((ViewGroup) v).getChildAt(i), text);
        return t;
    }

    /**
     * Builds the control handler for the action index and clicks it with a null view, the same way
     * for every action.
     */
    static void ctl(PlayerActivity pa, int action) { new PlayerControlClick(pa, action).onClick(null); }
    /**
     * Calls onKeyDown directly with a fresh ACTION_DOWN event, so the key reaches the player
     * without any focus or dispatch path.
     */
    static void key(PlayerActivity pa, int code) { pa.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)); }

    @Test
    public void liveListsCategoriesAndChannelsPlaysAndZaps() throws Exception {
        PlayerActivity pa = open(R.id.nav_channels);
        // The category list has four entries, although CONTENT defines only two live categories.
        assertEquals(4, pa.categories.size());
        assertEquals("News", pa.category.name);
        // The header shows the category name, two spaces, and the count of its channels: News
        // holds channels 1 and 2, hence (2).
        assertTrue(pa.header.getText().toString().contains("News  (2)"));
        // Row 3 of the category list is Sport, showing a count of 1 for its single channel, 3.
        assertTrue(texts(pa.selectionAdapter.getView(3, null, pa.categoryList)).containsAll(Arrays.asList("Sport", "1")));
        View r = row(pa, 0);
        // Row 0 shows the two-digit number "01", the name, an empty heart (not a favourite yet),
        // and the quality and info text from CONTENT.
        assertTrue(texts(r).containsAll(Arrays.asList("01", "One", "\u2661", "HD", "Now news")));
        // Channel 1's programme runs from 1000 to a far-off end, so the current time lies inside
        // it and its progress is above zero.
        assertTrue(((ProgressBar) r.findViewById(R.id.tv_channel_progress)).getProgress() > 0);
        assertNotNull(r.findViewById(R.id.tv_channel_image));
        pa.channelList.performItemClick(r, 0, 0);
        assertEquals(AppPrefs.urlFor(1), pa.mediaPlayer.getMedia().getUri().toString());
        // pa.url is the plain address built from CONTENT's base_url, the /stream/ path and the id.
        // The media URI given to the player is urlFor(1).
        assertEquals("http://panel.golden8k.tv:8080/stream/1", pa.url);
        assertTrue(pa.mediaPlayer.isPlaying());
        assertEquals(3, pa.remoteState);
        assertEquals("One", AppPrefs.findContinueWatch(0, 1).title);
        // DPAD_DOWN zaps to the next channel, 2, and also adds that channel to continue watching.
        key(pa, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, pa.currentItem.id);
        assertEquals(AppPrefs.urlFor(2), pa.url);
        assertNotNull(AppPrefs.findContinueWatch(0, 2));
        key(pa, KeyEvent.KEYCODE_DPAD_UP);
        key(pa, KeyEvent.KEYCODE_DPAD_UP);
        // After two up presses the current item is still channel 2.
        assertEquals(2, pa.currentItem.id);
        new ActivityTask(pa, 6).run();
        Intent back = shadowOf(pa).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The mask compares only the CLEAR_TOP and SINGLE_TOP bits, so any other flags on the
        // intent do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Test
    public void movieDetailsAndResumeFromTheSavedPosition() throws Exception {
        PlayerActivity pa = open(R.id.nav_movies);
        // The movie row shows its rating from CONTENT, prefixed by a star.
        assertTrue(texts(row(pa, 0)).containsAll(Arrays.asList("Film", "\u2605 7.5")));
        pa.channelList.performItemClick(row(pa, 0), 0, 0);
        // Clicking a movie opens its details overlay instead of playing it.
        assertTrue(pa.isOverlayShown());
        assertTrue(texts(pa.overlay.view).containsAll(Arrays.asList("Film", "\u2605 7.5")));
        assertEquals(pa.getString(R.string.details_mylist_add), pa.detail.myListLabel.getText().toString());
        assertEquals(pa.getString(R.string.kids_add_item), pa.detail.kidsListLabel.getText().toString());
        pa.detail.focusView.performClick();
        assertEquals(AppPrefs.urlFor(50), pa.url);
        // setLength and setTime set the player's length and time directly. onPause then has to
        // save 40 s of 100 s as the resume position.
        pa.mediaPlayer.setLength(100_000);
        pa.mediaPlayer.setTime(40_000);
        pa.onPause();
        assertEquals(40_000, AppPrefs.findContinueWatch(1, 50).position);
        home.refreshContinueWatching();
        // The saved 40 000 ms is shown as "00:40" in the home's continue-watching subtitle.
        assertEquals(home.getString(R.string.resume_from, "00:40"), ((TextView) home.findViewById(R.id.poster1_sub)).getText().toString());
        PlayerActivity pb = open(R.id.nav_movies);
        // The row's progress is the saved position as a share of the length: 40 000 / 100 000
        // gives 40.
        assertEquals(40, ((ProgressBar) row(pb, 0).findViewById(R.id.tv_channel_progress)).getProgress());
        pb.channelList.performItemClick(row(pb, 0), 0, 0);
        assertTrue(((TextView) pb.detail.focusView).getText().toString().contains(pb.getString(R.string.resume_from, "00:40")));
        pb.detail.focusView.performClick();
        // The details button now offers to resume, and a click starts playback at the saved 40 000
        // ms.
        assertEquals(40_000, pb.mediaPlayer.getTime());
    }

    @Test
    public void seriesFromTheShelfCardToEpisodesAndPlayback() throws Exception {
        // The shelf card opens the player on series category 78, which holds the series "Show".
        PlayerActivity pa = open(R.id.card_netflix);
        assertEquals(78, pa.category.id);
        assertEquals("Show", pa.visibleChannels.get(0).name);
        pa.channelList.performItemClick(row(pa, 0), 0, 0);
        // Clicking a series row swaps the list for its episodes; series is set, and the header
        // counts the two episodes.
        assertEquals(70, pa.series.id);
        assertEquals(2, pa.visibleChannels.size());
        assertTrue(texts(row(pa, 1)).contains("E2"));
        assertTrue(pa.header.getText().toString().contains("Show  (2)"));
        pa.channelList.performItemClick(row(pa, 1), 1, 1);
        assertEquals(AppPrefs.urlFor(702), pa.url);
        ContinueWatchItem h = AppPrefs.findContinueWatch(2, 702);
        assertEquals(70, h.parentId);
        assertEquals(78, h.categoryId);
        // The history record for episode 702 keeps its series (70) and category (78) and is titled
        // with the series name, a middle dot and the episode name.
        assertEquals("Show \u00b7 E2", h.title);
        pa.onBackPressed();
        pa.onBackPressed();
        // Two back presses are needed before series is cleared and the list shows the series
        // again.
        assertNull(pa.series);
        assertEquals("Show", pa.visibleChannels.get(0).name);
    }

    @Test
    public void favouritesToggleCountAndOpenFromThePlayerAndTheHome() throws Exception {
        PlayerActivity pa = open(R.id.nav_channels);
        // A long click opens the item's details without playing it; the my-list label there
        // toggles the favourite.
        pa.channelList.getOnItemLongClickListener().onItemLongClick(pa.channelList, row(pa, 0), 0, 0);
        pa.detail.myListLabel.performClick();
        assertEquals(pa.getString(R.string.details_mylist_on), pa.detail.myListLabel.getText().toString());
        // The favourite is stored under the key "mode:id": live mode 0 and channel 1 give "0:1".
        assertTrue(AppPrefs.favoriteKeys.contains("0:1"));
        // The flag is set on both visibleChannels and channels, so the row redraws with the filled
        // heart.
        assertTrue(pa.visibleChannels.get(0).favorite && pa.channels.get(0).favorite);
        assertTrue(texts(row(pa, 0)).contains("\u2665"));
        assertTrue(texts(pa.selectionAdapter.getView(0, null, pa.categoryList)).contains("1"));
        pa.detail.focusView.performClick();
        // Once the channel is played, the category list's entry 1 also shows a count of 1.
        assertTrue(texts(pa.selectionAdapter.getView(1, null, pa.categoryList)).contains("1"));
        pa.toggleOverlay();
        assertTrue(pa.isOverlayShown());
        // The star control opens the favourites list. The 200 ms idle lets the overlay close
        // before its state is checked.
        find(pa.controls, "\u2605").performClick();
        AppStart.idle(200);
        assertFalse(pa.isOverlayShown());
        assertEquals(View.VISIBLE, pa.controls.getVisibility());
        // The favourites list is the category of type -1, and here it holds only channel 1.
        assertEquals(-1, pa.category.type);
        assertEquals(1, pa.visibleChannels.size());
        pa.channelList.getOnItemLongClickListener().onItemLongClick(pa.channelList, row(pa, 0), 0, 0);
        pa.detail.myListLabel.performClick();
        assertFalse(AppPrefs.favoriteKeys.contains("0:1"));
        // A movie favourite is added straight through AppPrefs. ActivityTask 7 from the home then
        // opens the player on the favourites list with that movie.
        AppPrefs.addFavorite(1, AppPrefs.movies.get(0));
        new ActivityTask(home, 7).run();
        PlayerActivity fav = (PlayerActivity) AppStart.follow(shadowOf(home).getNextStartedActivity());
        assertEquals(-1, fav.category.type);
        assertEquals(50, fav.visibleChannels.get(0).id);
    }

    @Test
    public void deepLinksResumeAHistoryItemAndOpenAMovie() throws Exception {
        PlayerActivity vod = link(new Intent().putExtra("INITIAL_VOD_ID", 50));
        // INITIAL_VOD_ID opens the movie's details in its own category, 20, without starting
        // playback.
        assertTrue(vod.isOverlayShown());
        assertEquals(50, vod.currentChannel.id);
        assertEquals(20, vod.category.id);
        ContinueWatchItem it = new ContinueWatchItem();
        it.mode = 1; it.contentId = 50; it.categoryId = 20; it.title = "Film"; it.position = 30_000; it.duration = 100_000;
        it.lastWatched = System.currentTimeMillis();
        AppPrefs.saveHistory(it);
        // This link plays the movie from the saved history item, not from its details page, and
        // resumes at the stored 30 000 ms.
        PlayerActivity res = link(new Intent().putExtra("INITIAL_MODE", 1).putExtra("INITIAL_HISTORY", true).putExtra("INITIAL_HISTORY_CHN_ID", 50));
        assertEquals(50, res.currentItem.id);
        assertTrue(res.mediaPlayer.isPlaying());
        assertEquals(30_000, res.mediaPlayer.getTime());
    }

    @Test
    public void controlsTracksAndStreamRetry() throws Exception {
        PlayerActivity pa = open(R.id.nav_channels);
        pa.channelList.performItemClick(row(pa, 0), 0, 0);
        // Action 0 toggles play and pause; while paused, the play button shows the play symbol.
        ctl(pa, 0);
        assertFalse(pa.mediaPlayer.isPlaying());
        assertEquals("\u25b6", pa.playButton.getText().toString());
        ctl(pa, 0);
        assertTrue(pa.mediaPlayer.isPlaying());
        ctl(pa, 1);
        assertEquals(pa.getString(R.string.scale_fill), ShadowToast.getTextOfLatestToast());
        ctl(pa, 1);
        // Action 1 steps through the scale modes. The second press reaches 16:9, which is stored
        // in video_scale as 2 and applied as the player's aspect ratio.
        assertEquals(pa.getString(R.string.scale_16_9), ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppPrefs.prefs.getInt("video_scale", 0));
        assertEquals("16:9", pa.mediaPlayer.getAspectRatio());
        pa.mediaPlayer.setAudioTracks(new MediaPlayer.TrackDescription[]{new MediaPlayer.TrackDescription(1, "")});
        ctl(pa, 5);
        // A single audio track, with id 1 and no name, counts as nothing to choose, so only the
        // tracks_none toast appears.
        assertEquals(pa.getString(R.string.tracks_none), ShadowToast.getTextOfLatestToast());
        // The audio set holds a -1 "Disable" entry, a named track and an unnamed one. The unnamed
        // track is listed under the track_n label with the number 2.
        pa.mediaPlayer.setAudioTracks(new MediaPlayer.TrackDescription[]{new MediaPlayer.TrackDescription(-1, "Disable"),
                new MediaPlayer.TrackDescription(1, "en"), new MediaPlayer.TrackDescription(2, "")});
        pa.mediaPlayer.setSpuTracks(new MediaPlayer.TrackDescription[]{new MediaPlayer.TrackDescription(5, "ar")});
        ctl(pa, 5);
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(box).containsAll(Arrays.asList(pa.getString(R.string.tracks_audio), pa.getString(R.string.tracks_subs))));
        assertNotNull(find(box, pa.getString(R.string.track_n, 2)));
        // Picking the "ar" row selects subtitle track 5. The off row later sets the track to a
        // negative id.
        find(box, "ar").performClick();
        assertEquals(5, pa.mediaPlayer.getSpuTrack());
        ctl(pa, 5);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pa.getString(R.string.tracks_off)).performClick();
        assertTrue(pa.mediaPlayer.getSpuTrack() < 0);
        assertEquals(3, pa.remoteState);
        ctl(pa, 3);
        // Action 3 changes remoteState from 3 to 0 and leaves the controls visible.
        assertEquals(0, pa.remoteState);
        assertEquals(View.VISIBLE, pa.controls.getVisibility());
        ctl(pa, 4);
        assertTrue(pa.isOverlayShown());
        // Action 4 shows the overlay; target 1 of the overlay's click listener hides it again.
        new TargetClickListener(pa.overlay, 1).onClick(null);
        assertFalse(pa.isOverlayShown());
        pa.mediaPlayer.stop();
        // The error event is sent directly after a stop. The player answers with the no-stream
        // dialog, whose positive button retries the same address.
        pa.onPlayerEvent(new MediaPlayer.Event(MediaPlayer.Event.EncounteredError));
        AlertDialog err = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pa.getString(R.string.player_no_stream), shadowOf(err).getMessage().toString());
        err.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(50);
        assertTrue(pa.mediaPlayer.isPlaying());
        assertEquals(AppPrefs.urlFor(1), pa.mediaPlayer.getMedia().getUri().toString());
        // In the "auto" weak-network mode a failure turns on the longer network cache.
        assertTrue(pa.mediaPlayer.getMedia().getOptions().contains(":network-caching=10000"));
    }

    @Test
    public void surfaceFollowsLayoutFocusLossPausesAndListsLoadOnFocus() throws Exception {
        PlayerActivity pa = open(R.id.nav_channels);
        // Laying out the video view at 640 × 360 is enough; after an idle, the VLC output window
        // takes that size.
        pa.videoView.layout(0, 0, 640, 360);
        AppStart.idle(100);
        assertEquals(640, pa.mediaPlayer.getVLCVout().getWindowWidth());
        assertEquals(360, pa.mediaPlayer.getVLCVout().getWindowHeight());
        pa.channelList.performItemClick(row(pa, 0), 0, 0);
        // Losing audio focus pauses playback once the posted work runs.
        pa.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        AppStart.idle(50);
        assertFalse(pa.mediaPlayer.isPlaying());
        key(pa, KeyEvent.KEYCODE_DPAD_CENTER);
        pa.onItemSelected(pa.categoryList, null, 3, 3);
        // Selecting category 3 does not load its channels yet; they load only once the channel
        // list gains focus and 400 ms have passed.
        assertFalse(pa.loaded);
        pa.channelList.getOnFocusChangeListener().onFocusChange(pa.channelList, true);
        AppStart.idle(400);
        assertTrue(pa.loaded);
        assertEquals("Sport", pa.category.name);
        assertEquals(3, pa.visibleChannels.get(0).id);
    }

    @Test
    public void kidsModeListsOnlyWhatTheKidsSettingsAllowAndGoesHomeToTheKidsHome() throws Exception {
        // kids_cats_0 allows only live category 11 (Sport), and channel 3, at index 2 of
        // liveChannels, is made a favourite beforehand.
        AppPrefs.prefs.edit().putBoolean("kids_on", true).putStringSet("kids_cats_0", new HashSet<>(Arrays.asList("11"))).commit();
        AppPrefs.addFavorite(0, AppPrefs.liveChannels.get(2));
        PlayerActivity pa = open(R.id.nav_channels);
        // With kids mode on there is one category entry fewer than the four of the normal live
        // list, and the player opens on Sport, which holds only channel 3.
        assertEquals(3, pa.categories.size());
        assertEquals("Sport", pa.category.name);
        assertEquals(1, pa.visibleChannels.size());
        assertEquals(3, pa.visibleChannels.get(0).id);
        // Favourites keep what the kids settings allow: live 3 is in the kids category.
        pa.selectCategory(0);
        assertEquals(3, pa.visibleChannels.get(0).id);
        // The home control leads to KidsHomeActivity, not the normal home.
        find(pa.controls, "\u2302").performClick();
        assertEquals(KidsHomeActivity.class.getName(), shadowOf(pa).getNextStartedActivity().getComponent().getClassName());
    }
}
