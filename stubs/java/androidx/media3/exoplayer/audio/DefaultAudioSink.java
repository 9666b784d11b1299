// Stand-in for androidx.media3's DefaultAudioSink (see README): only the members this app names.
package androidx.media3.exoplayer.audio;

public final class DefaultAudioSink {
    public static void lI(DefaultAudioSink s) {}
}
