/*
 * Static map shared app-wide; the class is abstract and holds no instance state.
 */
package unnamed;

import java.util.HashMap;

/** Live channels by id, for resuming a channel from the history. */
public abstract class ChannelCache {
    public static final HashMap<Integer, ChannelItem> entries = new HashMap<>();
}
