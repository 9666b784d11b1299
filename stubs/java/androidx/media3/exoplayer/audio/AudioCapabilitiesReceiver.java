// Stand-in for androidx.media3's AudioCapabilitiesReceiver (see README): only the members this app names.
package androidx.media3.exoplayer.audio;

public final class AudioCapabilitiesReceiver {
    public static void ll(AudioCapabilitiesReceiver r) {}
}
