// Stand-in for androidx.media3's AudioFocusManager (see README): only the members this app names.
package androidx.media3.common.audio;

public final class AudioFocusManager {
    public static void ll(AudioFocusManager m, int focusChange) {}
}
