/*
 * Immutable pair; LoadTask compares it by identity against player.pending.current to drop stale
 * results.
 */
package unnamed;

/** One category of the player's list to load: its position in the list and the category. */
public final class LoadTarget {
    public final int position;
    public final CategoryItem category;

    public LoadTarget(int position, CategoryItem category) {
        this.position = position;
        this.category = category;
    }
}
