// Stand-in for androidx.media3's FixedFrameRateEstimator (see README): only the members this app names.
package androidx.media3.exoplayer.video;

public final class FixedFrameRateEstimator {
    public interface Listener {
        void onFrameRateEstimateChanged(float estimatedFrameRate);
    }
}
