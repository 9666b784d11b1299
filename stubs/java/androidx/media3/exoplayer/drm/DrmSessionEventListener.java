// Stand-in for androidx.media3's DrmSessionEventListener (see README): only the members this app names.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void lj(EventDispatcher d, DrmSessionEventListener l, int state) {}
    }
}
