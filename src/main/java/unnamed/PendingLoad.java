/*
 * A mutable holder shared by the code that requests loads and the posted runnable that starts
 * them. current is reassigned on every newer request.
 */
package unnamed;

/** The latest category asked for; a delayed load runs only while it is still current. */
public final class PendingLoad {
    public final HostRef host;
    /**
     * Starts as null, and it is compared by identity, so an equal but distinct target does not
     * count as current.
     */
    public LoadTarget current;

    public PendingLoad(HostRef host) {
        this.host = host;
    }
}
