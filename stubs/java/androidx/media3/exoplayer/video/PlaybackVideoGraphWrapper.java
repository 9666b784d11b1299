// Stand-in for androidx.media3's PlaybackVideoGraphWrapper (see README): only the members this app names.
package androidx.media3.exoplayer.video;

public final class PlaybackVideoGraphWrapper {
    public static void lI(PlaybackVideoGraphWrapper w) {}
}
