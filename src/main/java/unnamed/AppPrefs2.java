package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The session's state: the stored preferences ("user_info"), the content a login loaded, the
 * favourites ("type:id" keys) and the watch history ("mode:id" keys).
 */
public abstract class AppPrefs2 {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /** Where the history is read from; null until init. */
    public static SharedPreferences historySource;
    public static boolean firstLaunch = true;
    public static int screenWidth;

    public static String baseUrl = "";
    public static String subscriptionAccount = "";
    public static String subscriptionServer = "";
    public static String subscriptionRemaining = "";
    public static String subscriptionExpiry = "";

    public static final ArrayList<ChannelItem> liveChannels = new ArrayList<>();
    public static final ArrayList<ChannelItem> movies = new ArrayList<>();
    public static final ArrayList<ChannelItem> series = new ArrayList<>();
    /** Categories by type: 0 live, 1 movies, 2 series. */
    public static final HashMap<Integer, ArrayList<CategoryItem>> categories = new HashMap<>();
    /** Per-category item lists built by the player, by category id. */
    public static final HashMap<Integer, ArrayList<ChannelItem>> liveCache = new HashMap<>();
    public static final HashMap<Integer, ArrayList<ChannelItem>> vodCache = new HashMap<>();
    public static final HashMap<Integer, ArrayList<ChannelItem>> seriesCache = new HashMap<>();

    public static final HashSet<String> favoriteKeys = new HashSet<>();
    public static final LinkedHashMap<String, ContinueWatchItem> watchHistory = new LinkedHashMap<>();

    public static void init(Context context) {
        if (prefs != null) return;
        prefs = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        historySource = prefs;
        reloadFavorites();
    }

    public static String getCode() {
        return prefs.getString("code", "");
    }

    public static boolean isUserMode() {
        return prefs != null && !prefs.getString("user", "").isEmpty();
    }

    public static void reloadFavorites() {
        favoriteKeys.clear();
        favoriteKeys.addAll(prefs.getStringSet("favorites", new HashSet<>()));
    }

    public static boolean nextFavoriteState(int type, int id) {
        return !favoriteKeys.contains(type + ":" + id);
    }

    public static void addFavorite(int type, ChannelItem item) {
        favoriteKeys.add(type + ":" + item.id);
        prefs.edit().putStringSet("favorites", new HashSet<>(favoriteKeys)).apply();
    }

    public static void removeFavorite(int type, int id) {
        favoriteKeys.remove(type + ":" + id);
        prefs.edit().putStringSet("favorites", new HashSet<>(favoriteKeys)).apply();
    }

    public static void loadHistory() {
        watchHistory.clear();
        try {
            JSONArray a = new JSONArray(historySource.getString("watch_history", "[]"));
            for (int i = 0; i < a.length(); i++) {
                ContinueWatchItem it = ContinueWatchItem.fromJson(a.getJSONObject(i));
                watchHistory.put(it.mode + ":" + it.contentId, it);
            }
        } catch (Exception ignored) {
        }
    }

    /** Records an entry (replacing the one of the same item) and stores the history. */
    public static void saveHistory(ContinueWatchItem item) {
        if (item != null) watchHistory.put(item.mode + ":" + item.contentId, item);
        JSONArray a = new JSONArray();
        try {
            for (ContinueWatchItem it : watchHistory.values()) a.put(it.toJson());
        } catch (Exception ignored) {
        }
        prefs.edit().putString("watch_history", a.toString()).apply();
    }

    public static ContinueWatchItem findContinueWatch(int mode, int id) {
        return watchHistory.get(mode + ":" + id);
    }

    public static ArrayList<ContinueWatchItem> getContinueWatching(int mode) {
        ArrayList<ContinueWatchItem> list = new ArrayList<>();
        for (ContinueWatchItem it : watchHistory.values()) if (it.mode == mode) list.add(it);
        java.util.Collections.sort(list, new ContinueWatchComparator(0));
        return list;
    }

    public static String urlFor(int id) {
        return baseUrl + "/stream/" + id;
    }
}
