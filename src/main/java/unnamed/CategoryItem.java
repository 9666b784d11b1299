/*
 * Mutable record for one category, holding its identity, display fields, a type code, its live and
 * movie lists, per-kind counts, timestamps and an optional extras map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CategoryItem {
    public int id;
    public String name;
    public String logo = "";
    public HostRef group;
    public String sourceUrl;
    public String info;
    public int type;
    /**
     * Both lists start empty, so their sizes can be summed without null checks.
     */
    public ArrayList liveChannels = new ArrayList<>();
    public ArrayList movieList = new ArrayList<>();
    public long updatedAt = 0L;
    public int movieCount;
    public int seriesCount;
    public int liveCount;
    public long lastPlayed;

    public LinkedHashMap extras;

}
