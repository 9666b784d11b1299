// Stand-in for androidx.media3's ListenerSet (see README): only the members this app names.
package androidx.media3.common.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }
    public static void ll(CopyOnWriteArraySet s, int eventFlag, Event e) {}
}
