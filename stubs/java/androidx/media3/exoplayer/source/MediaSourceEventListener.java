// Stand-in for androidx.media3's MediaSourceEventListener (see README): only the members this app names.
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;

public interface MediaSourceEventListener {
    class EventDispatcher {
        public static void ll(Consumer c, MediaSourceEventListener l) {}
        public static void lO(EventDispatcher d, MediaSource.MediaPeriodId id, MediaLoadData data, MediaSourceEventListener l) {}
    }
}
