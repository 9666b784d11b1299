/*
 * Static session store and helper set for the app. init binds the "user_info" preferences once.
 * login, or hasSession from the saved file, fills the shared live, movie and series lists, the
 * categories and ChannelCache through loadContent, and the rest of the app reads them from here.
 * Kids checks combine stored item keys and category sets with those lists, and confirmPinThen with
 * lockRemaining gates settings behind a hashed PIN. Favourites and watch history live in memory
 * and are written back to the preferences on each change. Most methods dereference prefs, so init
 * must run first.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;
import com.valterel.code.HomeActivityV2;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/** The app's shared helpers: login and content loading, kids settings and PIN, small dialogs. */
public abstract class AppPrefs {
    /**
     * Ascending font scale steps; wrapContext applies whatever float is stored under
     * "app_font_scale".
     */
    public static final float[] fontScales = {0.85f, 1.0f, 1.15f, 1.3f};
    /**
     * Parallel to languageNames by index; index 0 holds an empty code, and an empty stored
     * "app_lang" makes wrapContext keep the device locale.
     */
    public static final String[] languageCodes = {"", "ar", "en", "fr", "tr", "de", "es", "ru"};
    public static final String[] languageNames = {"", "العربية", "English", "Français", "Türkçe", "Deutsch", "Español", "Русский"};

    /**
     * Volatile, so a value written on one thread is seen by reads on others without locking.
     */
    public static volatile EpisodeIndex episodeIndex;
    public static volatile long[] episodeTimestamps;
    public static int pinFailures = 0;
    /**
     * Epoch milliseconds until which PIN entry is refused; the initial 0 is already past, so there
     * is no lock.
     */
    public static long pinLockUntil = 0L;

    /** The content backend; the "server_url" setting (a system property first) points it elsewhere. */
    public static String backendUrl() {
        // Lookup order is the system property, then the stored setting once init has set prefs,
        // then the built-in address; before init only the property or the built-in address can
        // apply.
        String url = System.getProperty("server_url");
        if (url == null && prefs != null) url = prefs.getString("server_url", null);
        return url != null ? url : "http://panel.golden8k.tv:8080";
    }

    // ── Session ───────────────────────────────────────────────────────────────

    /**
     * Sends a home without a saved session to the login screen, in kids mode to the kids home,
     * and otherwise to the home of the stored theme; true when it did.
     */
    public static boolean redirectIfNeeded(HomeActivity activity) {
        // init must run first, because hasSession and isKidsMode read prefs.
        init(activity);
        // A missing session wins over kids mode, which wins over the theme. The theme test is an
        // exclusive-or: a redirect is needed when "modern" is stored but this is not
        // HomeActivityV2, or the reverse. Example: theme "modern" on HomeActivity gives true !=
        // false, so the target is HomeActivityV2. Theme "" on HomeActivity gives false != false,
        // so the target is null and there is no redirect.
        Class<?> target = !hasSession(activity) ? LoginActivity.class
                : isKidsMode() ? KidsHomeActivity.class
                : "modern".equals(prefs.getString("home_theme", "")) != activity instanceof HomeActivityV2
                ? (activity instanceof HomeActivityV2 ? HomeActivity.class : HomeActivityV2.class) : null;
        if (target == null) return false;
        // The intent goes on as given, so a deep link reaches the home of either theme.
        activity.startActivity(new Intent(activity.getIntent()).setClass(activity, target));
        // Finishing keeps the replaced home off the back stack.
        activity.finish();
        return true;
    }

    /** A saved code or user with the content its login stored, loaded here if not yet in memory. */
    public static boolean hasSession(Context context) {
        // getCode dereferences prefs, so this needs init first.
        if (getCode().isEmpty() && !isUserMode()) return false;
        // Any non-empty list counts as loaded, so no file is read when memory already holds
        // content.
        if (!liveChannels.isEmpty() || !movies.isEmpty() || !series.isEmpty()) return true;
        try {
            // The copy that login wrote is reparsed with a throwaway LoginResult; a missing file,
            // bad JSON or a failing episode write all return false.
            loadContent(new JSONObject(readText(new File(context.getFilesDir(), "content.json"))), context.getFilesDir(), new LoginResult());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Code-mode login: the backend answers the content as JSON, counted through progress while it
     * downloads and kept in filesDir; a reply whose status is not 200 is a refusal.
     */
    public static LoginResult login(String code, File filesDir, CallbackAdapter progress) throws Exception {
        LoginResult result = new LoginResult();
        // The code is URL-encoded, so characters such as & or spaces can't split the query.
        HttpURLConnection c = (HttpURLConnection) new URL(backendUrl() + "/api/login?code="
                + URLEncoder.encode(code, "UTF-8")).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        // The connection is not closed here; disconnecting is left to whoever runs
        // result.resource.
        result.resource = c::disconnect;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Codes of 400 and above read the error stream, so a refusal body is still parsed for its
        // status and msg; a null stream leaves an empty body, which then fails to parse as JSON.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[16384];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
                // progress gets the running byte total after each chunk, not a percentage: two
                // full 16 KB chunks report 16384, then 32768.
                progress.setValue(bytes.size());
            }
        }
        JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
        result.status = reply.optInt("status");
        result.message = reply.optString("msg", "");
        // A refusal returns before anything is written, so an earlier content.json and the
        // in-memory lists stay as they were.
        if (result.status != 200) return result;
        // The raw reply is saved before parsing, so hasSession can rebuild the lists from it after
        // a restart.
        try (OutputStream out = new FileOutputStream(new File(filesDir, "content.json"))) {
            bytes.writeTo(out);
        }
        loadContent(reply, filesDir, result);
        return result;
    }

    /** Turns a login's content into AppPrefs's lists and the episode index. */
    public static void loadContent(JSONObject content, File filesDir, LoginResult result) throws Exception {
        // baseUrl falls back to empty when absent, which makes urlFor return a bare path.
        baseUrl = content.optString("base_url", "");
        JSONObject sub = content.optJSONObject("subscription");
        // Without a subscription object, the previous account, server, remaining and expiry values
        // are kept.
        if (sub != null) {
            subscriptionAccount = sub.optString("account", "");
            subscriptionServer = sub.optString("server", "");
            subscriptionRemaining = sub.optString("remaining", "");
            subscriptionExpiry = sub.optString("expiry", "");
        }
        String[] catKeys = {"live_categories", "movie_categories", "series_categories"};
        ArrayList[] outCats = {result.liveCategories, result.movieCategories, result.seriesCategories};
        ArrayList[] lists = {liveChannels, movies, series};
        String[] itemKeys = {"live", "movies", "series"};
        // ChannelCache is emptied once and refilled with live items only, keyed by id, so a later
        // duplicate id replaces the earlier item.
        ChannelCache.entries.clear();
        for (int type = 0; type < 3; type++) {
            ArrayList<CategoryItem> cats = new ArrayList<>();
            JSONArray a = content.optJSONArray(catKeys[type]);
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                CategoryItem cat = new CategoryItem();
                // Both the id and the type of the category take the JSON id.
                cat.id = cat.type = o.optInt("id");
                cat.name = o.optString("name", "");
                cats.add(cat);
            }
            // Each shared list is cleared before filling, so a reload replaces rather than
            // appends; categories are always rebuilt as new objects.
            lists[type].clear();
            JSONArray items = content.optJSONArray(itemKeys[type]);
            for (int i = 0; items != null && i < items.length(); i++) {
                ChannelItem item = parseItem(items.getJSONObject(i), type);
                // Favourite flags come from favoriteKeys as they stand now, so init, which fills
                // them, must have run before.
                item.favorite = favoriteKeys.contains(type + ":" + item.id);
                lists[type].add(item);
                if (type == 0) ChannelCache.entries.put(item.id, item);
                // Each item is added to every category with its category id, live items to
                // liveChannels and the rest to movieList; an item whose category isn't listed
                // lands in none.
                for (CategoryItem cat : cats) {
                    if (cat.id != item.categoryId) continue;
                    if (type == 0) cat.liveChannels.add(item); else cat.movieList.add(item);
                }
            }
            // categories is replaced per type, but outCats appends, so a LoginResult reused across
            // loads would hold both sets.
            categories.put(type, cats);
            outCats[type].addAll(cats);
        }
        // Episodes come from the same "series" array whose entries were just read as series items.
        writeEpisodes(content.optJSONArray("series"), filesDir);
    }

    /**
     * Absent keys give 0 for ints and longs and an empty string for text; type comes from the
     * caller, so episodes carry 3.
     */
    public static ChannelItem parseItem(JSONObject o, int type) {
        ChannelItem item = new ChannelItem();
        item.id = o.optInt("id");
        item.type = type;
        item.categoryId = o.optInt("category_id");
        item.name = o.optString("name", "");
        item.logoUrl = o.optString("logo", "");
        item.quality = o.optString("quality", "");
        item.info = o.optString("info", "");
        item.rating = o.optString("rating", "");
        item.startTime = o.optLong("start");
        item.endTime = o.optLong("end");
        return item;
    }

    /** Each series is read into a ChannelGroup and its episodes written through the index writer. */
    public static void writeEpisodes(JSONArray series, File dir) throws Exception {
        // All episode records go through one writer, which is finished only if every series
        // succeeds.
        EpisodeIndexWriter writer = new EpisodeIndexWriter(dir);
        try {
            for (int i = 0; series != null && i < series.length(); i++) {
                JSONObject s = series.getJSONObject(i);
                ChannelGroup group = new ChannelGroup();
                group.owner = writer;
                // position holds the series id, which becomes the high half of each episode's
                // index entry.
                group.position = s.optInt("id");
                group.name = s.optString("name", "");
                JSONArray eps = s.optJSONArray("episodes");
                for (int e = 0; eps != null && e < eps.length(); e++) group.items.add(parseItem(eps.getJSONObject(e), 3));
                for (Object o : group.items) {
                    ChannelItem ep = (ChannelItem) o;
                    // Each entry packs the series id into the high 32 bits and the byte offset
                    // where the episode's record starts into the low 32 bits. Example: series 5
                    // with its record at offset 120 gives (5 << 32) | 120 = 21474836600. count
                    // advances once per episode.
                    group.owner.timestamps[group.owner.count++] = ((long) group.position << 32) | group.owner.out.size();
                    // A record is the episode id, then its name and info in modified UTF-8;
                    // writeUTF throws for text over 65535 encoded bytes, which takes the discard
                    // path.
                    group.owner.out.writeInt(ep.id);
                    group.owner.out.writeUTF(ep.name);
                    group.owner.out.writeUTF(ep.info);
                }
            }
            writer.finish();
        } catch (Exception e) {
            // On any failure the partial output is discarded and the exception rethrown, so the
            // calling login or hasSession fails too.
            writer.discard();
            throw e;
        }
    }

    public static String readText(File f) throws Exception {
        try (InputStream in = new java.io.FileInputStream(f)) {
            // try-with-resources closes the file even when reading throws.
            return readAll(in);
        }
    }

    public static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // All bytes are collected before a single UTF-8 decode, so a multi-byte character split
        // across two reads still decodes correctly.
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toString("UTF-8");
    }

    /** The body of a GET, or null when the request fails or answers an error. */
    public static String httpGet(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(8000);
            c.setReadTimeout(15000);
            // getInputStream throws for error statuses, which lands in the catch and returns null;
            // other non-200 successes, such as 204, also give null.
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200 ? readAll(in) : null;
            } finally {
                // Once the connection is open, disconnect runs on success and failure alike.
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** "yyyy-MM-dd" and "HH:mm[:ss]" in UTC to epoch ms; 0 when they don't parse. */
    public static long parseEventTime(String date, String time) {
        // Only the first five characters of time are used, so seconds are dropped: "21:30:45" is
        // read as "21:30". A time shorter than "HH:mm" gives 0.
        if (date == null || time == null || time.length() < 5) return 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            // UTC is set so the result doesn't shift with the device time zone.
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(date + " " + time.substring(0, 5)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveTimestamp(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Only the first call stores a value; later calls keep the original time.
        if (!sp.contains("first_launch_time")) sp.edit().putLong("first_launch_time", time).apply();
    }

    public static void openFile(Activity activity, File file) {
        // From API 26, installing needs the user's permission to request package installs; without
        // it, ActivityTask kind 1 runs instead and nothing is opened.
        if (android.os.Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
            new ActivityTask(activity, 1).run();
            return;
        }
        // The installer reads the package through the app's provider, with the read permission granted.
        Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(UpdateProvider.uriFor(activity, file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(i);
    }

    /** Applies the stored language and font scale (the given scale when none is stored). */
    public static Context wrapContext(Context base, float scale) {
        SharedPreferences sp = base.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // A copy of the current configuration is changed, so the base context's resources are left
        // alone.
        Configuration conf = new Configuration(base.getResources().getConfiguration());
        // A stored scale wins over the argument, which only serves as the default.
        conf.fontScale = sp.getFloat("app_font_scale", scale);
        String lang = sp.getString("app_lang", "");
        // An empty language keeps the device locale; otherwise the layout direction follows the
        // locale, for example right-to-left for "ar".
        if (!lang.isEmpty()) {
            Locale locale = new Locale(lang);
            conf.setLocale(locale);
            conf.setLayoutDirection(locale);
        }
        return base.createConfigurationContext(conf);
    }

    // ── Kids mode ─────────────────────────────────────────────────────────────

    public static boolean isKidsMode() {
        // False before init, since prefs is still null.
        return prefs != null && prefs.getBoolean("kids_on", false);
    }

    public static boolean isKidsModeActive() {
        return isKidsMode();
    }

    /** The value stored when kids mode is turned on from its menu. */
    public static boolean kidsModeEnabled() {
        return true;
    }

    public static ArrayList<CategoryItem> getCategories(int type) {
        ArrayList<CategoryItem> cats = new ArrayList<>();
        if (categories.get(type) != null) cats.addAll(categories.get(type));
        // The stored order is a comma-separated id list per type, such as "7,3".
        String order = prefs != null ? prefs.getString("cat_order_" + type, "") : "";
        if (!order.isEmpty()) {
            java.util.List<String> ids = java.util.Arrays.asList(order.split(","));
            // Example: categories 3, 5 and 7 with order "7,3" rank 1, MAX_VALUE and 0, giving 7,
            // 3, 5. Collections.sort is stable, so unlisted categories keep their load order at
            // the end.
            java.util.Collections.sort(cats, (x, y) -> Integer.compare(rank(ids, x), rank(ids, y)));
        }
        return cats;
    }

    /** A category's place in a stored order; those not in it come last. */
    public static int rank(java.util.List<String> ids, CategoryItem cat) {
        int i = ids.indexOf(String.valueOf(cat.id));
        // Integer.compare on these ranks can't overflow, which subtracting MAX_VALUE could.
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    public static HashSet<String> getSelectedCategoryIds(int type) {
        // A copy is returned because the set from getStringSet must not be changed; ids are held
        // as strings.
        return new HashSet<>(prefs.getStringSet("kids_cats_" + type, new HashSet<>()));
    }

    /** The items of a type whose "type:id" key is a favourite. */
    public static ArrayList<ChannelItem> getFavorites(int type) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // Type 0 maps to live, 1 to movies and any other value to series; results follow content
        // order, not the order in which items were favourited.
        ArrayList<ChannelItem> all = type == 0 ? liveChannels : type == 1 ? movies : series;
        for (ChannelItem item : all) if (favoriteKeys.contains(type + ":" + item.id)) list.add(item);
        return list;
    }

    public static ArrayList<ChannelItem> getKidsFavorites(int type) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (ChannelItem item : getFavorites(type)) if (isKidsAllowed(type, item.id)) list.add(item);
        return list;
    }

    public static boolean isInKidsList(int type, ChannelItem item) {
        // Only the explicit item list counts here; isKidsAllowed also admits items of chosen
        // categories.
        return prefs.getStringSet("kids_items", new HashSet<>()).contains(type + ":" + item.id);
    }

    /** An item is allowed in kids mode when it is a kids item or its category is a kids category. */
    public static boolean isKidsAllowed(int type, int id) {
        // An explicit kids item is allowed even when its id isn't in the loaded list.
        if (prefs.getStringSet("kids_items", new HashSet<>()).contains(type + ":" + id)) return true;
        ArrayList<ChannelItem> all = type == 0 ? liveChannels : type == 1 ? movies : series;
        HashSet<String> cats = getSelectedCategoryIds(type);
        // Only the first item with this id decides, by its category; an id absent from the list is
        // refused.
        for (ChannelItem item : all) if (item.id == id) return cats.contains(String.valueOf(item.categoryId));
        return false;
    }

    public static void showKidsMenu(Activity activity) {
        CharSequence[] entries = {activity.getString(R.string.kids_enable), activity.getString(R.string.kids_manage),
                activity.getString(R.string.kids_items), activity.getString(R.string.kids_set_pin),
                activity.getString(R.string.kids_remove)};
        AlertDialog d = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.settings_kids))
                .setItems(entries, (dialog, which) -> new CallbackAdapter(activity, 0).handleKidsMenu(which)).create();
        d.show();
    }

    /** Settings entry "kids": the PIN first when one is set, then the kids menu. */
    public static void showMoreOptions(HomeActivity activity) {
        confirmPinThen(activity, new ActivityTask(activity, 4));
    }

    // ── PIN ───────────────────────────────────────────────────────────────────

    public static int lockRemaining() {
        // Returns the remaining lock in whole seconds, rounded up: 1500 ms left gives (1500 + 999)
        // / 1000 = 2. A past time goes negative and is clamped to 0.
        return (int) Math.max(0, (pinLockUntil - System.currentTimeMillis() + 999) / 1000);
    }

    public static String hashPin(String salt, String pin) {
        try {
            // Salt and PIN are joined before hashing, and the result is 64 lowercase hex digits.
            // SHA-256 is always available on Java platforms, so the catch only satisfies the
            // checked exception.
            return toHex(MessageDigest.getInstance("SHA-256").digest((salt + pin).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // A byte formatted with %02x is shown unsigned: -1 gives "ff" and 10 gives "0a".
        for (byte b : bytes) sb.append(String.format(Locale.US, "%02x", b));
        return sb.toString();
    }

    /** Asks the stored PIN before running action; without a PIN the action runs at once. */
    public static void confirmPinThen(Activity activity, Runnable action) {
        // Without init or a stored hash the action runs directly, so removing the hash turns the
        // gate off.
        if (prefs == null || !prefs.contains("kids_pin_hash")) {
            action.run();
            return;
        }
        int locked = lockRemaining();
        // While locked, the action is dropped rather than queued, and the toast shows the seconds
        // left.
        if (locked > 0) {
            showToast(activity, activity.getString(R.string.kids_pin_locked, locked));
            return;
        }
        // The (action, activity) argument order picks the verifying KidsPinVerifier constructor;
        // promptNewPin uses the reverse order.
        confirmPin(activity, activity.getString(R.string.kids_pin_enter), new KidsPinVerifier(action, activity));
    }

    /** Asks a new four-character PIN, then its confirmation; action runs once it is stored. */
    public static void promptNewPin(Activity activity, Runnable action) {
        confirmPin(activity, activity.getString(R.string.kids_pin_new), new KidsPinVerifier(activity, action));
    }

    /** A PIN prompt: the typed text goes to callback. */
    public static void confirmPin(Activity activity, String title, PinCallback callback) {
        EditText input = new EditText(activity);
        // Numeric password input hides the digits. Cancel closes the prompt without calling
        // callback, and an empty field is passed as an empty string.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(activity.getString(R.string.ok), (d, w) -> callback.onPinEntered(input.getText().toString()))
                .setNegativeButton(activity.getString(R.string.cancel), null).show();
    }

    // ── Dialogs and views ─────────────────────────────────────────────────────

    public static void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(activity.getString(R.string.ok), null).show();
    }

    /** A list dialog; a pick closes it and reports the position (DispatchRunnable kind 2). */
    public static void showChoiceDialog(Activity activity, String title, CharSequence[] labels, IntCallback callback) {
        AlertDialog[] holder = new AlertDialog[1];
        // The holder array lets the click listener reach the dialog that is built after it; it is
        // filled before show, so every click sees it.
        holder[0] = new AlertDialog.Builder(activity).setTitle(title)
                .setItems(labels, (d, which) -> new DispatchRunnable(holder[0], callback, which, 2).run()).create();
        holder[0].show();
    }

    /** Checkboxes over labels; saving hands the values left checked to callback. */
    public static void showMultiChoiceDialog(Activity activity, String title, ArrayList labels, ArrayList values,
                                             HashSet checked, CategoryCallback callback) {
        CharSequence[] items = new CharSequence[labels.size()];
        boolean[] on = new boolean[labels.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(labels.get(i));
            // labels and values are matched by index, so values needs at least as many entries.
            // contains uses equals, so an Integer 5 in checked won't tick a String "5".
            on[i] = checked.contains(values.get(i));
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setMultiChoiceItems(items, on, (d, which, isChecked) -> on[which] = isChecked)
                .setPositiveButton(activity.getString(R.string.save), (d, w) -> {
                    HashSet<Object> result = new HashSet<>();
                    for (int i = 0; i < on.length; i++) if (on[i]) result.add(values.get(i));
                    callback.saveCategories(result);
                })
                .setNegativeButton(activity.getString(R.string.cancel), null).show();
    }

    public static TextView makeTextView(Activity activity, String text, int sizeSp, boolean bold, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        // setTextSize with a single argument takes sp units.
        tv.setTextSize(sizeSp);
        tv.setTextColor(color);
        if (bold) tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        return tv;
    }

    public static View makeButton(float density, Activity activity, Runnable action, String label) {
        Button b = new Button(activity);
        b.setText(label);
        b.setAllCaps(false);
        b.setTextColor(0xFFFFFFFF);
        // Horizontal padding is 16 dp converted to pixels: a density of 2.0 gives 32 px.
        b.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // Only HomeActivity supplies the button background; other activities keep the default.
        if (activity instanceof HomeActivity) b.setBackground(((HomeActivity) activity).createButtonBackground());
        b.setOnClickListener(v -> action.run());
        return b;
    }

    // ── Update ────────────────────────────────────────────────────────────────

    /** The update source; the "update_url" setting (a system property first) points it elsewhere. */
    public static String updateUrl() {
        String url = System.getProperty("update_url");
        // Unlike backendUrl, no stored setting is read here; the default follows whatever
        // backendUrl returns.
        return url != null ? url : backendUrl() + "/app/update.json";
    }

    /**
     * Settings entry "update" and btn_download: asks the update source for the latest version and
     * offers a newer one for download.
     */
    public static void showPinSettings(HomeActivity activity) {
        // The request runs off the main thread, and the dialog is built back on the UI thread.
        new Thread(() -> {
            String reply = httpGet(updateUrl());
            activity.runOnUiThread(() -> showUpdate(activity, reply));
        }).start();
    }

    public static void showUpdate(HomeActivity activity, String reply) {
        String title = activity.getString(R.string.upd_check_title);
        MessageDialog md;
        try {
            // A null reply from a failed request, non-JSON text, or a missing "version" or "url"
            // all throw and end in the failure message.
            JSONObject o = new JSONObject(reply);
            String latest = o.getString("version");
            String url = o.getString("url");
            String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // Only a strictly newer version offers a download; an equal or older one reports the
            // installed version as the latest.
            if (compareVersions(latest, installed) > 0) {
                md = new MessageDialog(activity, title, activity.getString(R.string.upd_newer, latest));
                Button download = md.addButton(activity.getString(R.string.upd_download), () -> download(activity, url));
                md.addButton(activity.getString(R.string.cancel), null);
                md.show(download);
                return;
            }
            md = new MessageDialog(activity, title, activity.getString(R.string.upd_latest, installed));
        } catch (Exception e) {
            md = new MessageDialog(activity, title, activity.getString(R.string.upd_failed));
        }
        md.show(md.addButton(activity.getString(R.string.ok), null));
    }

    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Parts are compared as numbers, so "1.10" is newer than "1.9". Missing parts count as
            // 0, so "1.2" equals "1.2.0". Each non-digit becomes 0, so "2b" reads as 20, and an
            // empty part, as in "1..2", throws NumberFormatException.
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Downloads the package into the app's storage with its progress shown, then installs it. */
    public static void download(Activity activity, String url) {
        MessageDialog md = new MessageDialog(activity, activity.getString(R.string.upd_check_title), "");
        android.widget.ProgressBar bar = new android.widget.ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setIndeterminate(true);
        md.root.addView(bar, 1);
        md.show(md.addButton(activity.getString(R.string.cancel), null));
        new Thread(() -> {
            File file = new File(activity.getFilesDir(), "update.apk");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // getContentLengthLong returns -1 when the server sends no length, and that value
                // is what reaches the progress updater.
                long total = c.getContentLengthLong(), done = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        // Cancel closes the dialog, which stops the download.
                        if (!md.dialog.isShowing()) throw new java.io.InterruptedIOException();
                        out.write(buf, 0, n);
                        done += n;
                        // A progress update is posted to the UI thread after every chunk of up to
                        // 64 KB.
                        activity.runOnUiThread(new DownloadProgressUpdater(total, bar, done, md, activity));
                    }
                }
                activity.runOnUiThread(() -> {
                    // A dialog closed after the last chunk also counts as a cancel, and the
                    // finished file is deleted.
                    if (!md.dialog.isShowing()) {
                        file.delete();
                        return;
                    }
                    md.dialog.dismiss();
                    new PairDispatchRunnable(1, activity, file).run();
                });
            } catch (Exception e) {
                // Any failure, including the cancel signal or an error status from getInputStream,
                // deletes the partial file and shows the failure text in the dialog.
                file.delete();
                activity.runOnUiThread(() -> md.messageView.setText(activity.getString(R.string.upd_failed)));
            }
        }).start();
    }

    // The session's state: the stored preferences ("user_info"), the content a login loaded, the
    // favourites ("type:id" keys) and the watch history ("mode:id" keys).
    public static SharedPreferences prefs;
    /**
     * Created once in init from prefs.
     */
    public static SharedPreferences.Editor editor;
    /** Where the history is read from; null until init. */
    public static SharedPreferences historySource;
    public static boolean firstLaunch = true;
    public static int screenWidth;

    /**
     * Prefix for urlFor, set by loadContent.
     */
    public static String baseUrl = "";
    public static String subscriptionAccount = "";
    public static String subscriptionServer = "";
    public static String subscriptionRemaining = "";
    public static String subscriptionExpiry = "";

    /**
     * These lists are filled in place by loadContent and never replaced, so references held
     * elsewhere see each reload.
     */
    public static final ArrayList<ChannelItem> liveChannels = new ArrayList<>();
    public static final ArrayList<ChannelItem> movies = new ArrayList<>();
    public static final ArrayList<ChannelItem> series = new ArrayList<>();
    /** Categories by type: 0 live, 1 movies, 2 series. */
    public static final HashMap<Integer, ArrayList<CategoryItem>> categories = new HashMap<>();
    /** Per-category item lists built by the player, by category id. */
    public static final HashMap<Integer, ArrayList<ChannelItem>> liveCache = new HashMap<>();
    public static final HashMap<Integer, ArrayList<ChannelItem>> vodCache = new HashMap<>();
    public static final HashMap<Integer, ArrayList<ChannelItem>> seriesCache = new HashMap<>();

    /**
     * Kept in step with the stored "favorites" set by init, addFavorite and removeFavorite.
     */
    public static final HashSet<String> favoriteKeys = new HashSet<>();
    /**
     * Keyed "mode:contentId"; insertion order is kept, and replacing an existing key keeps its
     * first position.
     */
    public static final LinkedHashMap<String, ContinueWatchItem> watchHistory = new LinkedHashMap<>();

    public static void init(Context context) {
        // Only the first call binds prefs; later calls, even with another context, return at once.
        // The application context avoids holding on to an activity.
        if (prefs != null) return;
        prefs = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // History is read from the same preferences unless historySource is pointed elsewhere;
        // saveHistory always writes to prefs.
        historySource = prefs;
        reloadFavorites();
    }

    public static String getCode() {
        // Needs init first, since prefs is dereferenced.
        return prefs.getString("code", "");
    }

    public static boolean isUserMode() {
        // A non-empty "user" means user mode; false before init.
        return prefs != null && !prefs.getString("user", "").isEmpty();
    }

    public static void reloadFavorites() {
        favoriteKeys.clear();
        // A missing set gives an empty one, and the stored set is copied in rather than kept.
        favoriteKeys.addAll(prefs.getStringSet("favorites", new HashSet<>()));
    }

    public static boolean nextFavoriteState(int type, int id) {
        // Returns the state a toggle would lead to: true when the item isn't a favourite yet.
        return !favoriteKeys.contains(type + ":" + id);
    }

    public static void addFavorite(int type, ChannelItem item) {
        // The item's favorite field isn't changed here; loadContent sets it from favoriteKeys on
        // the next load.
        favoriteKeys.add(type + ":" + item.id);
        // A fresh HashSet is stored each time because a set passed to putStringSet must not be
        // changed afterwards.
        prefs.edit().putStringSet("favorites", new HashSet<>(favoriteKeys)).apply();
    }

    public static void removeFavorite(int type, int id) {
        favoriteKeys.remove(type + ":" + id);
        prefs.edit().putStringSet("favorites", new HashSet<>(favoriteKeys)).apply();
    }

    public static void loadHistory() {
        watchHistory.clear();
        try {
            // The map is cleared first, and a parse failure midway keeps the entries read so far.
            // An entry with the same key as an earlier one replaces it but keeps the earlier
            // position.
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
        // A null item just rewrites the current history; apply stores it asynchronously.
        if (item != null) watchHistory.put(item.mode + ":" + item.contentId, item);
        JSONArray a = new JSONArray();
        try {
            // If one entry fails to serialise, the loop stops and only the entries before it are
            // stored.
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
        // Before content loads, baseUrl is empty, so id 5 gives "/stream/5".
        return baseUrl + "/stream/" + id;
    }
}
