package unnamed;

import com.google.common.collect.SortedSetMultimap;

import java.util.Collection;
import java.util.Set;

/**
 * Static adapters over replaceValues, get and removeAll. Each pair of methods returns the
 * same result, typed either as Set or as Collection.
 */
public abstract class MultimapCompat {
    public static Set replaceValuesAsSet(SortedSetMultimap multimap, Object o, Iterable iterable) {
        return multimap.replaceValues(o, iterable);
    }

    public static Collection replaceValuesAsCollection(SortedSetMultimap multimap, Object o, Iterable iterable) {
        return multimap.replaceValues(o, iterable);
    }

    public static Set getValuesAsSet(SortedSetMultimap multimap, Object o) {
        return multimap.get(o);
    }

    public static Set removeValuesAsSet(SortedSetMultimap multimap, Object obj) {
        return multimap.removeAll(obj);
    }

    public static Collection removeValuesAsCollection(SortedSetMultimap multimap, Object o) {
        return multimap.removeAll(o);
    }

    public static Collection getValuesAsCollection(SortedSetMultimap multimap, Object o) {
        return multimap.get(o);
    }

}
