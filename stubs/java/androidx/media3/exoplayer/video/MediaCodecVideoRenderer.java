// Stand-in for androidx.media3's MediaCodecVideoRenderer (see README): only the members this app names.
package androidx.media3.exoplayer.video;

public class MediaCodecVideoRenderer {
    public static void lI(MediaCodecVideoRenderer r, float frameRate) {}
}
