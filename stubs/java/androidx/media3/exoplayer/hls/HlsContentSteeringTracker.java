// Stand-in for androidx.media3's HlsContentSteeringTracker (see README): only the members this app names.
package androidx.media3.exoplayer.hls;

public final class HlsContentSteeringTracker {
    public static void lI(HlsContentSteeringTracker t, String url) {}
}
