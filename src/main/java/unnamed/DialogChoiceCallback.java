/*
 * Implemented by the dialog's owner; DialogItemClickListener calls it after dismissing.
 */
package unnamed;

/** Receives the position of the entry picked in an option dialog. */
public interface DialogChoiceCallback {
    void onMenuAction(int which);
}
