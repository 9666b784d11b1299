/*
 * One-method callback: handleKidsMenu takes the zero-based position of the chosen row.
 */
package unnamed;

/** Receives the entry picked in the kids menu. */
public interface AppCallback {
    void handleKidsMenu(int index);
}
