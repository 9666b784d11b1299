/*
 * Mutable watch-history record with progress helpers and a JSON round trip. toJson writes short
 * keys and fromJson reads them back with opt defaults. A missing key therefore becomes 0, or an
 * empty title, instead of throwing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One watch-history entry. mode is 0 live, 1 movies, 2 series; contentId is the played item's id
 * and parentId its series (or 0). Times are in milliseconds.
 */
public final class ContinueWatchItem {
    public int mode;
    public int contentId;
    public int categoryId;
    public int parentId;
    public String title;
    public long position;
    public long duration;
    public long lastWatched;

    /** Finished once 95% of a known duration has been watched. */
    public boolean isFinished() {
        // Integer math: a duration of 1000 gives a threshold of 950. The multiply comes before the
        // divide, so small durations keep precision, and a duration of 0 is never finished.
        return duration > 0 && position >= duration * 95 / 100;
    }

    public int progressPercent() {
        // Capped at 100 if position runs past duration; for example, 300 of 1200 gives 25, and an
        // unknown duration gives 0.
        return duration > 0 ? (int) Math.min(100, position * 100 / duration) : 0;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("mode", mode).put("id", contentId).put("cat", categoryId)
                .put("parent", parentId).put("title", title).put("pos", position)
                .put("dur", duration).put("at", lastWatched);
    }

    public static ContinueWatchItem fromJson(JSONObject o) {
        ContinueWatchItem it = new ContinueWatchItem();
        it.mode = o.optInt("mode");
        it.contentId = o.optInt("id");
        it.categoryId = o.optInt("cat");
        it.parentId = o.optInt("parent");
        it.title = o.optString("title", "");
        it.position = o.optLong("pos");
        it.duration = o.optLong("dur");
        it.lastWatched = o.optLong("at");
        return it;
    }
}
