// Stand-in for androidx.media3's HlsSampleStreamWrapper (see README): only the members this app names.
package androidx.media3.exoplayer.hls;

public final class HlsSampleStreamWrapper {
    public interface Callback {
        void onPrepared();
    }
}
