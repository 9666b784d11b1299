/*
 * Iterates a copy-on-write snapshot, so listeners changed mid-dispatch affect only later events.
 * An exception from one listener skips the rest.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each event to every listener added to it, in the order they were added. */
public final class EventDispatcher {
    public final List<AppListener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatch(EventDispatcher dispatcher, AppEvent event) {
        for (AppListener listener : dispatcher.listeners) listener.onEvent(event);
    }
}
