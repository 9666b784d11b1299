// Stand-in for androidx.media3's AudioTrackAudioOutput (see README): only the members this app names.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackAudioOutput {
    public static void lI(ListenerSet s) {}
}
