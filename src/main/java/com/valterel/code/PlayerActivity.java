package com.valterel.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.golden8k.iptv.R;

import java.util.*;
import java.util.regex.Pattern;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

import unnamed.*;

/**
 * The player: categories of one mode (0 live, 1 movies, 2 series) with their items over the
 * video, a details panel (the overlay), and playback through libVLC. remoteState is 0 while the
 * lists are shown, 1 with the details panel, 3 in full-screen playback.
 */
public class PlayerActivity extends Activity implements PlayerHost, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener {
    /** A stream address libVLC can open. */
    public static final Pattern streamUrlPattern = Pattern.compile("^(https?|rtmp|rtsp|udp)://\\S+$", Pattern.CASE_INSENSITIVE);
    /** An address of a media file (anything else is a live stream and gets a longer network cache). */
    public static final Pattern mediaPattern = Pattern.compile("\\.(m3u8|ts|mp4|mkv|avi|mov)(\\?.*)?$", Pattern.CASE_INSENSITIVE);
    /** A country prefix of a channel name ("AR | "), left out of history titles. */
    public static final Pattern namePattern = Pattern.compile("^\\s*[A-Z]{2,4}\\s*[|:]\\s*");
    public static final int[] scaleModes = {R.string.scale_fit, R.string.scale_fill, R.string.scale_16_9, R.string.scale_4_3};

    public ChannelListAdapter channelAdapter;
    public CategoryListAdapter selectionAdapter;
    public GridView channelList;
    public ListView categoryList;
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public final ArrayList<ChannelItem> channels = new ArrayList<>(), visibleChannels = new ArrayList<>();
    /** currentChannel: the item chosen in the lists (details, my list); currentItem: the one playing. */
    public ChannelItem currentChannel, currentItem;
    /** The series whose episodes are listed, and the one of the playing episode. */
    public ChannelItem series, playingSeries;
    public CategoryItem category;
    public int mode, listKey, selectedIndex, catPos, seriesPos, trackCount, remoteState, scaleMode;
    /** A list position to select when the list next changes (-1 none). */
    public int startIndex = -1;
    public long startPositionMs;
    long seekTo = -1;
    public boolean loaded, useVideoView, started, overlayShown, kids;
    HashSet<String> kidsCats = new HashSet<>();
    public String url;
    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public SurfaceView videoView;
    public View controls, playerView;
    public TextView header, playButton;
    public PlayerOverlay overlay;
    public PendingLoad pending;
    public DetailViewHolder detail;
    AudioFocusListener focusListener;

    @Override
    public void attachBaseContext(Context base) { super.attachBaseContext(AppPrefs.wrapContext(base, AppPrefs.fontScales[2])); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.init(this);
        if (AppPrefs.watchHistory.isEmpty()) AppPrefs.loadHistory();
        Intent in = getIntent();
        mode = Math.max(0, Math.min(2, in.getIntExtra("INITIAL_MODE", 0)));
        listKey = selectedIndex = mode;
        scaleMode = computeScaleMode();
        kids = AppPrefs.isKidsMode();
        if (kids) kidsCats = AppPrefs.getSelectedCategoryIds(mode);
        pending = new PendingLoad(new HostRef(this));
        overlay = new PlayerOverlay(pending.host);
        buildViews();
        libVLC = new LibVLC(this, new ArrayList<>(Arrays.asList("--network-caching=1500")));
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(this::onPlayerEvent);
        IVLCVout vout = mediaPlayer.getVLCVout();
        vout.setVideoView(videoView);
        vout.addCallback(new VoutSurfaceCallback(this, vout));
        vout.attachViews();
        useVideoView = true;
        focusListener = new AudioFocusListener(this, 1);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        categories.add(special(-1, R.string.fav_title));
        categories.add(special(-2, R.string.home_cw));
        for (CategoryItem c : AppPrefs.getCategories(mode)) {
            boolean any = !kids || kidsCats.contains(String.valueOf(c.id));
            if (!any) for (ChannelItem i : itemsOf(c)) any |= AppPrefs.isInKidsList(mode, i);
            if (any) categories.add(c);
        }
        selectionAdapter.notifyDataSetChanged();
        // Deep links: resume a history entry, open a movie or series, or a category (favourites, INITIAL_CAT_ID).
        int histId = in.getIntExtra("INITIAL_HISTORY_CHN_ID", -1), vodId = in.getIntExtra("INITIAL_VOD_ID", -1);
        boolean resume = in.getBooleanExtra("INITIAL_HISTORY", false) && histId > 0;
        int id = resume ? histId : mode >= 1 ? vodId : -1;
        ContinueWatchItem h = resume ? AppPrefs.findContinueWatch(mode, id) : null;
        ChannelItem parent = h != null && mode == 2 ? find(AppPrefs.series, h.parentId) : null;
        if (resume && mode == 2 && parent == null) id = -1;
        ChannelItem target = parent != null ? parent : id > 0 ? find(listFor(mode), id) : null;
        if (in.getBooleanExtra("INITIAL_FAVORITES", false)) selectCategory(0);
        else selectCategory(positionOf(target != null ? target.categoryId : h != null ? h.categoryId : in.getIntExtra("INITIAL_CAT_ID", -1)));
        if (parent != null && find(visibleChannels, parent.id) != null) showEpisodes(find(visibleChannels, parent.id));
        ChannelItem item = id > 0 ? find(visibleChannels, id) : null;
        if (item == null) playerView.post(new ViewActionTask(new ChannelListHolder(this), 24));
        else if (resume) play(item);
        else showDetails(item);
    }

    final void buildViews() {
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        root.setFocusable(true);
        playerView = root;
        videoView = new SurfaceView(this);
        videoView.setOnClickListener(new PlayerControlClick(this, 3));
        videoView.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xD90B1117);
        panel.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
        panel.addView(header = createSectionHeader("", dp));
        header.setTextColor(0xFFFFFFFF);
        header.setTextSize(20);
        LinearLayout lists = new LinearLayout(this);
        categoryList = new ListView(this);
        categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectionAdapter = new CategoryListAdapter(this, categories);
        selectionAdapter.selectedIndex = selectedIndex;
        categoryList.setAdapter(selectionAdapter);
        channelList = new GridView(this);
        channelList.setVerticalSpacing((int) (6 * dp));
        channelAdapter = new ChannelListAdapter(this, visibleChannels);
        channelAdapter.registerDataSetObserver(new PlayerObserver(this));
        channelList.setAdapter(channelAdapter);
        channelList.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        for (AdapterView<?> v : new AdapterView<?>[]{categoryList, channelList}) {
            v.setOnItemClickListener(this);
            v.setOnItemSelectedListener(this);
            v.setOnItemLongClickListener(this);
        }
        lists.addView(categoryList, new LinearLayout.LayoutParams(0, -1, 3));
        lists.addView(channelList, new LinearLayout.LayoutParams(0, -1, 7));
        panel.addView(lists, new LinearLayout.LayoutParams(-1, 0, 1));
        // Play/pause, scale, back, details, tracks (PlayerControlClick actions 0, 1, 2, 4, 5), then
        // the home of the current mode and the favourites (ActivityTask 6 and 7).
        LinearLayout bar = new LinearLayout(this);
        String[] icons = {"▶", "⤢", "←", "ℹ", "♫"};
        for (int i = 0; i < icons.length; i++) bar.addView(button(icons[i], new PlayerControlClick(this, i < 3 ? i : i + 1)), spaced(dp));
        bar.addView(button("⌂", v -> new ActivityTask(this, 6).run()), spaced(dp));
        bar.addView(button("★", v -> new ActivityTask(this, 7).run()), spaced(dp));
        playButton = (TextView) bar.getChildAt(0);
        panel.addView(bar);
        controls = panel;
        root.addView(panel, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    final CategoryItem special(int type, int name) {
        CategoryItem c = new CategoryItem();
        c.id = c.type = type;
        c.name = getString(name);
        return c;
    }

    static LinearLayout.LayoutParams spaced(float dp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(0, (int) (10 * dp), (int) (10 * dp), 0);
        return lp;
    }

    static ArrayList<ChannelItem> listFor(int mode) { return mode == 0 ? AppPrefs.liveChannels : mode == 1 ? AppPrefs.movies : AppPrefs.series; }

    static ChannelItem find(ArrayList<ChannelItem> list, int id) { for (ChannelItem c : list) if (c.id == id) return c; return null; }

    /** The list position of the content category catId; the first content category otherwise. */
    final int positionOf(int catId) {
        for (int i = 2; i < categories.size(); i++) if (categories.get(i).id == catId) return i;
        return categories.size() > 2 ? 2 : 0;
    }

    /** A category's items (kids filtering left to setItems); content categories are cached by id. */
    public ArrayList<ChannelItem> itemsOf(CategoryItem cat) {
        ArrayList<ChannelItem> all = listFor(mode), out = new ArrayList<>();
        if (cat.type == -1) return kids ? AppPrefs.getKidsFavorites(mode) : AppPrefs.getFavorites(mode);
        if (cat.type == -2) {
            for (ContinueWatchItem h : AppPrefs.getContinueWatching(mode)) {
                ChannelItem c = find(all, mode == 2 && h.parentId > 0 ? h.parentId : h.contentId);
                if (c != null && !out.contains(c)) out.add(c);
            }
            return out;
        }
        HashMap<Integer, ArrayList<ChannelItem>> cache = mode == 0 ? AppPrefs.liveCache : mode == 1 ? AppPrefs.vodCache : AppPrefs.seriesCache;
        synchronized (cache) {
            if (!cache.containsKey(cat.id)) cache.put(cat.id, new ArrayList<ChannelItem>(mode == 0 ? cat.liveChannels : cat.movieList));
            return cache.get(cat.id);
        }
    }

    /** Shows the category at pos now. */
    public final void selectCategory(int pos) {
        if (pos < 0 || pos >= categories.size()) return;
        pending.current = new LoadTarget(catPos = pos, category = categories.get(pos));
        categoryList.setItemChecked(pos, true);
        categoryList.setSelection(pos);
        setItems(itemsOf(category));
    }

    /** Shows a category's items; in kids mode only those the kids settings allow. */
    public final void setItems(ArrayList<ChannelItem> list) {
        series = null;
        channels.clear();
        channels.addAll(list);
        visibleChannels.clear();
        for (ChannelItem c : list) {
            if (kids && !kidsCats.contains(String.valueOf(c.categoryId)) && !AppPrefs.isKidsAllowed(mode, c.id)) continue;
            c.favorite = AppPrefs.favoriteKeys.contains(listKey + ":" + c.id);
            visibleChannels.add(c);
        }
        loaded = true;
        channelList.setNumColumns(mode == 0 ? 1 : 3);
        channelAdapter.notifyDataSetChanged();
    }

    /** The episodes of series s in place of the series list. */
    public final void showEpisodes(ChannelItem s) {
        seriesPos = visibleChannels.indexOf(s);
        ArrayList<ChannelItem> eps = AppPrefs.episodeIndex != null ? AppPrefs.episodeIndex.episodesOf(s.id) : new ArrayList<>();
        channels.clear();
        channels.addAll(eps);
        visibleChannels.clear();
        visibleChannels.addAll(eps);
        series = currentChannel = s;
        channelList.setNumColumns(1);
        channelAdapter.notifyDataSetChanged();
        playerView.post(new ViewActionTask(new ChannelListHolder(this), 24));
    }

    public static void onListChanged(PlayerActivity pa) {
        String name = pa.series != null ? pa.series.name : pa.category != null ? pa.category.name : "";
        int m = pa.mode == 0 ? R.string.mode_live_short : pa.mode == 1 ? R.string.mode_movies_short : R.string.mode_series_short;
        pa.header.setText(pa.getString(m) + " · " + name + "  (" + pa.visibleChannels.size() + ")");
        if (pa.startIndex >= 0 && pa.startIndex < pa.visibleChannels.size()) pa.channelList.setSelection(pa.startIndex);
        pa.startIndex = -1;
    }

    public final void openFavorites() {
        selectCategory(0);
        if (controls.getVisibility() != View.VISIBLE) showControls();
        playerView.post(new ViewActionTask(new ChannelListHolder(this), 24));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (parent == categoryList) {
            selectCategory(pos);
            playerView.post(new ViewActionTask(new ChannelListHolder(this), 24));
            return;
        }
        ChannelItem c = currentChannel = visibleChannels.get(pos);
        if (c.type == 2) showEpisodes(c);
        else if (c.type == 1) showDetails(c);
        else play(c);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (parent == channelList) {
            if (pos >= 0 && pos < visibleChannels.size()) currentChannel = visibleChannels.get(pos);
        } else if (pos != catPos || !loaded) {
            // Moving over the categories loads the one the cursor stops on (PairDispatchRunnable 6).
            loaded = false;
            pending.current = new LoadTarget(catPos = pos, category = categories.get(pos));
            playerView.postDelayed(new PairDispatchRunnable(6, pending, pending.current), 300);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        if (parent != channelList) return false;
        showDetails(visibleChannels.get(pos));
        return true;
    }

    /** Plays an item from its saved position (live from the start) and records it in the history. */
    public final void play(ChannelItem c) {
        saveProgress();
        currentItem = currentChannel = c;
        playingSeries = c.type == 3 ? series : null;
        startIndex = visibleChannels.indexOf(c);
        ContinueWatchItem h = AppPrefs.findContinueWatch(mode, c.id);
        startPositionMs = c.type != 0 && h != null && !h.isFinished() ? h.position : 0;
        record(startPositionMs, h != null ? h.duration : 0);
        closeOverlay();
        hideControls();
        new Thread(new ViewActionTask(new ActivityHolder(this), 23)).start();
        openStream(AppPrefs.urlFor(c.id));
    }

    public void openStream(String url) {
        this.url = url;
        started = false;
        trackCount = 0;
        seekTo = currentItem != null && currentItem.type != 0 ? startPositionMs : -1;
        if (url == null || !streamUrlPattern.matcher(url).matches() || mediaPlayer == null) {
            showStreamError();
            return;
        }
        Media media = new Media(libVLC, Uri.parse(url));
        // A weak network (net_mode "on", or "auto" once a stream has failed) gets a longer cache.
        String net = AppPrefs.prefs != null ? AppPrefs.prefs.getString("net_mode", "auto") : "auto";
        if ("on".equals(net) || "auto".equals(net) && AppPrefs.prefs.getBoolean("net_weak_auto", false)) {
            media.addOption(":network-caching=10000");
        } else if (!mediaPattern.matcher(url).find()) media.addOption(":network-caching=3000");
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
        applyVideoScale();
    }

    final void showStreamError() {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setMessage(getString(R.string.player_no_stream))
                .setPositiveButton(getString(R.string.retry), new PlayerDialogClick(0, this, url))
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    final void onPlayerEvent(MediaPlayer.Event e) {
        switch (e.type) {
            case MediaPlayer.Event.Playing:
                started = true;
                if (seekTo >= 0) mediaPlayer.setTime(seekTo);
                seekTo = -1;
                // fall through: the tracks are known once it plays
            case MediaPlayer.Event.ESAdded:
                trackCount = toTrackList(mediaPlayer.getAudioTracks()).size() + toTrackList(mediaPlayer.getSpuTracks()).size();
                break;
            case MediaPlayer.Event.EncounteredError:
                if (AppPrefs.prefs != null && "auto".equals(AppPrefs.prefs.getString("net_mode", "auto"))) {
                    AppPrefs.prefs.edit().putBoolean("net_weak_auto", true).apply();
                }
                showStreamError();
                break;
            case MediaPlayer.Event.EndReached:
                saveProgress();
                showControls();
                break;
            default:
        }
        if (mediaPlayer != null) playButton.setText(mediaPlayer.isPlaying() ? "❚❚" : "▶");
    }

    /** Records the playing item in the watch history. */
    final void record(long position, long duration) {
        ChannelItem c = currentItem;
        if (c == null) return;
        ContinueWatchItem h = new ContinueWatchItem();
        String name = namePattern.matcher(c.name != null ? c.name : "").replaceFirst("");
        h.mode = mode;
        h.contentId = c.id;
        h.parentId = playingSeries != null ? playingSeries.id : 0;
        h.categoryId = playingSeries != null ? playingSeries.categoryId : c.categoryId;
        h.title = playingSeries != null ? playingSeries.name + " · " + name : name;
        h.position = Math.max(0, position);
        h.duration = Math.max(0, duration);
        h.lastWatched = System.currentTimeMillis();
        AppPrefs.saveHistory(h);
    }

    /** Saves the position reached, once the current stream has played. */
    final void saveProgress() {
        if (started && currentItem != null && mediaPlayer != null) record(mediaPlayer.getTime(), mediaPlayer.getLength());
    }

    public static ArrayList<MediaPlayer.TrackDescription> toTrackList(MediaPlayer.TrackDescription[] tracks) {
        ArrayList<MediaPlayer.TrackDescription> list = new ArrayList<>();
        // libVLC lists "Disable" as track -1; the dialog has its own "off" row.
        if (tracks != null) for (MediaPlayer.TrackDescription t : tracks) if (t.id >= 0) list.add(t);
        return list;
    }

    public void togglePlayPause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        else if (url != null) mediaPlayer.play();
        else if (currentChannel != null && currentChannel.type != 2) play(currentChannel);
    }

    /** Plays the item d places away in the list (live channels and episodes). */
    final boolean step(int d) {
        int i = currentItem == null || currentItem.type == 1 ? -1 : visibleChannels.indexOf(currentItem);
        if (i < 0) return false;
        int n = visibleChannels.size();
        play(visibleChannels.get(((i + d) % n + n) % n));
        return true;
    }

    public int computeScaleMode() {
        int m = AppPrefs.prefs != null ? AppPrefs.prefs.getInt("video_scale", 0) : 0;
        return m >= 0 && m < scaleModes.length ? m : 0;
    }

    /** Fit, fill (the surface's own ratio), 16:9 or 4:3. */
    public void applyVideoScale() {
        if (mediaPlayer == null) return;
        int m = computeScaleMode(), w = videoView.getWidth(), h = videoView.getHeight();
        mediaPlayer.setScale(0);
        mediaPlayer.setAspectRatio(m == 1 && w > 0 ? w + ":" + h : m == 2 ? "16:9" : m == 3 ? "4:3" : null);
    }

    /** Sizes the surface: the whole screen, or the largest 16:9 or 4:3 box in it (a layout change then resizes the output). */
    public void refreshVideoLayout() {
        int m = computeScaleMode(), w = playerView.getWidth(), h = playerView.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        float r = m == 2 ? 16f / 9f : 4f / 3f;
        if (m >= 2 && w > h * r) lp.width = (int) (h * r);
        else if (m >= 2 && w > 0) lp.height = (int) (w / r);
        videoView.setLayoutParams(lp);
    }

    public void showControls() {
        controls.setVisibility(View.VISIBLE);
        remoteState = overlayShown ? 1 : 0;
        int i = currentItem != null ? visibleChannels.indexOf(currentItem) : -1;
        if (i >= 0) channelList.setSelection(i);
        playerView.post(new ViewActionTask(new ListHolder(this), 26));
    }

    final void hideControls() {
        controls.setVisibility(View.GONE);
        remoteState = 3;
        playerView.requestFocus();
    }

    /** OK in full-screen playback brings the lists back. */
    public void handleRemoteOk() { showControls(); }

    public boolean isOverlayShown() { return overlayShown; }
    public void setOverlayShown(boolean shown) { overlayShown = shown; }

    public void toggleOverlay() {
        ChannelItem c = controls.getVisibility() == View.VISIBLE && currentChannel != null ? currentChannel : currentItem;
        if (overlayShown) closeOverlay();
        else if (c != null) showDetails(c);
    }

    public void closeOverlay() {
        if (overlay.isAttached()) ((ViewGroup) overlay.view.getParent()).removeView(overlay.view);
        overlay.view = null;
        detail = null;
        setOverlayShown(false);
        remoteState = controls.getVisibility() == View.VISIBLE ? 0 : 3;
        if (remoteState == 0) channelList.requestFocus();
    }

    /** The details panel of c: play (or resume), my list, kids list, close. */
    public final void showDetails(ChannelItem c) {
        closeOverlay();
        currentChannel = c;
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        box.setBackground(round(0xF015202B, 12 * dp));
        TextView title = createSectionHeader(c.name != null ? c.name : "", dp);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(22);
        box.addView(title);
        String info = ((c.rating != null && !c.rating.isEmpty() ? "★ " + c.rating + "   " : "") + (c.info != null ? c.info : "")).trim();
        if (!info.isEmpty()) box.addView(createSectionHeader(info, dp));
        DetailViewHolder h = new DetailViewHolder(this, this);
        ContinueWatchItem cw = c.type == 1 || c.type == 3 ? AppPrefs.findContinueWatch(mode, c.id) : null;
        String play = cw != null && cw.position > 5000 && !cw.isFinished() ? "▶  " + getString(R.string.resume_from, clock(cw.position)) : "▶";
        h.focusView = button(play, v -> { if (c.type == 2) { closeOverlay(); showEpisodes(c); } else play(c); });
        h.myListLabel = button("", v -> new ListUpdateTask(h, 0).run());
        h.kidsListLabel = button("", v -> AppPrefs.confirmPinThen(this, () -> {
            toggleKidsItem(c);
            new ListUpdateTask(h, 1).run();
        }));
        if (kids) h.kidsListLabel.setVisibility(View.GONE);
        LinearLayout row = new LinearLayout(this);
        for (View b : new View[]{h.focusView, h.myListLabel, h.kidsListLabel, button("✕", new TargetClickListener(overlay, 1))}) row.addView(b, spaced(dp));
        box.addView(row);
        h.controller.run();
        overlay.view = box;
        int w = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
        ((FrameLayout) playerView).addView(box, new FrameLayout.LayoutParams(w, -2, Gravity.CENTER));
        setOverlayShown(true);
        detail = h;
        remoteState = 1;
        playerView.post(new ViewActionTask(new FocusHolder(h), 25));
    }

    /** Adds c to the kids list, or takes it out. */
    final void toggleKidsItem(ChannelItem c) {
        HashSet<String> set = new HashSet<>(AppPrefs.prefs.getStringSet("kids_items", new HashSet<>()));
        String key = listKey + ":" + c.id;
        if (!set.remove(key)) set.add(key);
        AppPrefs.prefs.edit().putStringSet("kids_items", set).apply();
    }

    static String clock(long ms) {
        long s = ms / 1000, h = s / 3600;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s % 3600 / 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    static GradientDrawable round(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    final TextView button(String text, View.OnClickListener listener) {
        float dp = getResources().getDisplayMetrics().density;
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextColor(0xFFFFFFFF);
        t.setTextSize(16);
        t.setPadding((int) (14 * dp), (int) (10 * dp), (int) (14 * dp), (int) (10 * dp));
        t.setFocusable(true);
        t.setOnClickListener(listener);
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_focused}, round(0xFF2979FF, 6 * dp));
        s.addState(new int[0], round(0xFF2A3540, 6 * dp));
        t.setBackground(s);
        return t;
    }

    public TextView createTrackRow(String label, boolean selected, float dp, View.OnClickListener listener) {
        TextView t = button((selected ? "✓  " : "      ") + label, listener);
        t.setMinWidth((int) (240 * dp));
        return t;
    }

    public TextView createSectionHeader(String text, float dp) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextColor(0xFF9FB3C8);
        t.setTextSize(14);
        t.setTypeface(t.getTypeface(), Typeface.BOLD);
        t.setPadding(0, (int) (10 * dp), 0, (int) (6 * dp));
        return t;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (remoteState == 3) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER:
                    handleRemoteOk();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP: case KeyEvent.KEYCODE_CHANNEL_DOWN: case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (step(-1)) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: case KeyEvent.KEYCODE_CHANNEL_UP: case KeyEvent.KEYCODE_MEDIA_NEXT:
                    if (step(1)) return true;
                    break;
                default:
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_INFO) toggleOverlay();
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) togglePlayPause();
        else return super.onKeyDown(keyCode, event);
        return true;
    }

    /** Closes the details, then leaves the episodes, then brings the lists back over the video, then leaves. */
    @Override
    public void onBackPressed() {
        boolean shown = controls.getVisibility() == View.VISIBLE;
        if (overlayShown) closeOverlay();
        else if (!shown) showControls();
        else if (series == null) super.onBackPressed();
        else {
            startIndex = seriesPos;
            selectCategory(catPos);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Back from a dialog (the kids PIN): the panel's labels may have changed.
        if (hasFocus && detail != null) detail.controller.schedule(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveProgress();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        if (mediaPlayer == null) return;
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
        mediaPlayer.release();
        mediaPlayer = null;
        libVLC.release();
    }
}
