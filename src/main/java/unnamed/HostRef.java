/*
 * Only keeps the owner reference it was built with, untyped.
 */
package unnamed;

/** A reference to the object that owns a view or a load (the player activity). */
public final class HostRef {
    public final Object owner;

    public HostRef(Object owner) {
        this.owner = owner;
    }
}
