/*
 * Two unrelated orderings sit behind one Comparator<Object>. The kind decides how both arguments
 * are cast, so mixing kinds and element types throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/** Kind 0: history entries, newest first. Kind 1: matches, live ones first, then by kick-off. */
public final class ContinueWatchComparator implements Comparator<Object> {
    public final int kind;

    public ContinueWatchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 0) {
            // The arguments are swapped to sort descending: lastWatched 500 comes before 200.
            return Long.compare(((ContinueWatchItem) b).lastWatched, ((ContinueWatchItem) a).lastWatched);
        }
        MatchInfo x = (MatchInfo) a, y = (MatchInfo) b;
        if (x.live != y.live) return x.live ? -1 : 1;
        return Long.compare(x.time, y.time);
    }
}
