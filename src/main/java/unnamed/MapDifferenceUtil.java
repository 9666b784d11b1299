/*
 * Static accessors that return the four entry groups of a Guava SortedMapDifference (common,
 * right-only, left-only and differing) straight from the difference object, typed as raw Map.
 */
package unnamed;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public abstract class MapDifferenceUtil {
    public static Map getInCommon(SortedMapDifference diff) {
        return diff.entriesInCommon();
    }

    public static Map getOnlyOnRight(SortedMapDifference diff) {
        return diff.entriesOnlyOnRight();
    }

    public static Map getOnlyOnLeft(SortedMapDifference diff) {
        return diff.entriesOnlyOnLeft();
    }

    public static Map getDiffering(SortedMapDifference diff) {
        return diff.entriesDiffering();
    }
}
