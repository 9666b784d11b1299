/*
 * A store of strings keyed by endpoint name. get and put lock on the class, while code that uses
 * the public map directly takes no lock.
 */
package unnamed;

import java.util.HashMap;

/** The backend's last raw reply per endpoint in user mode (login, packages, channels, ...). */
public abstract class ResponseCache {
    public static final HashMap<String, String> replies = new HashMap<>();

    public static synchronized String get(String endpoint) {
        // Returns null for an endpoint that was never stored.
        return replies.get(endpoint);
    }

    public static synchronized void put(String endpoint, String reply) {
        replies.put(endpoint, reply);
    }
}
