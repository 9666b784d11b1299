/*
 * One-method callback; the HashSet is raw-typed, so callers cast its elements.
 */
package unnamed;

import java.util.HashSet;

/** Receives the values left checked in a multi-choice dialog. */
public interface CategoryCallback {
    void saveCategories(HashSet checked);
}
