/*
 * A plain mutable record of one match's teams, badges, league and timing, which other code fills
 * and reads.
 */
package unnamed;

/** One soccer event of the home's match carousel; time is the kick-off in ms (0 if unknown). */
public final class MatchInfo {
    public String homeTeam;
    public String awayTeam;
    public String homeBadge;
    public String awayBadge;
    public String league;
    public long time;
    public String timeLabel;
    public boolean live;
}
