// Stand-in for androidx.media3's MediaCodecRenderer (see README): only the members this app names.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.exoplayer.FormatHolder;

public abstract class MediaCodecRenderer {
    public static void ll(MediaCodecRenderer r, FormatHolder h) {}
}
