// Stand-in for androidx.media3's AudioRendererEventListener (see README): only the members this app names.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.CodecParameters;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void Il(EventDispatcher d, CodecParameters p) {}
        public static void OI(EventDispatcher d, String decoderName) {}
    }
}
