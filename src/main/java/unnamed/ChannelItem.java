/*
 * Mutable data record with public fields and no methods. Its type value picks the kind of row, and
 * favorite is flipped in place by other code.
 */
package unnamed;

/**
 * One row of the player's lists: a live channel (type 0), a movie (1), a series (2) or an
 * episode (3). Times are in seconds.
 */
public final class ChannelItem {
    public int id;
    public int type;
    public int categoryId;
    public String name;
    public String logoUrl;
    public String quality;
    public String info;
    public String rating;
    public long startTime;
    public long endTime;
    public boolean favorite;
}
