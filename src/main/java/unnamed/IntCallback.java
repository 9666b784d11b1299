/*
 * One-method callback taking an int chosen from a list.
 */
package unnamed;

public interface IntCallback {
    void onCategoryChosen(int which);
}
