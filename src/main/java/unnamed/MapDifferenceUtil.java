package unnamed;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

/**
 * Each method passes the call on to the diff object. A null diff throws NullPointerException.
 */
public abstract class MapDifferenceUtil {
    public static Map getInCommon(SortedMapDifference diff) {
        return diff.entriesInCommon_2();
    }

    public static Map getOnlyOnRight(SortedMapDifference diff) {
        return diff.entriesOnlyOnRight_2();
    }

    public static Map getOnlyOnLeft(SortedMapDifference diff) {
        return diff.entriesOnlyOnLeft_2();
    }

    public static Map getDiffering(SortedMapDifference diff) {
        return diff.entriesDiffering_2();
    }
}
