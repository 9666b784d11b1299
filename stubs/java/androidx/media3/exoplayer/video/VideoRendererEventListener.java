// Stand-in for androidx.media3's VideoRendererEventListener (see README): only the members this app names.
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void lj(EventDispatcher d, int count, long timeMs) {}
        public static void Ij(EventDispatcher d, int count, long timeUs) {}
    }
}
