// Stand-in for androidx.media3's MediaMetricsListener (see README): only the members this app names.
package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * Every method here has an empty body, so the events and metrics passed in are dropped.
 */
public final class MediaMetricsListener {
    public static void lO(MediaMetricsListener l, TrackChangeEvent e) {}
    public static void lj(MediaMetricsListener l, NetworkEvent e) {}
    public static void ll(MediaMetricsListener l, PlaybackErrorEvent e) {}
    public static void lI(MediaMetricsListener l, PlaybackMetrics m) {}
    public static void Il(MediaMetricsListener l, PlaybackStateEvent e) {}
}
