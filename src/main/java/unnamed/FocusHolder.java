/*
 * Only keeps a reference to the details panel it was built with.
 */
package unnamed;

/** Holds a details panel whose focusView takes focus (ViewActionTask 25). */
public final class FocusHolder {
    public final DetailViewHolder child;

    public FocusHolder(DetailViewHolder child) {
        this.child = child;
    }
}
