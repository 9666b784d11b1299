// Stand-in for androidx.media3's MediaSource (see README): only the members this app names.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {}
}
