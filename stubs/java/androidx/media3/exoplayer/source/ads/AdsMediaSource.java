// Stand-in for androidx.media3's AdsMediaSource (see README): only the members this app names.
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;

public final class AdsMediaSource {
    public static void lj(AdsMediaSource s, Timeline t) {}
    public static void lO(AdsMediaSource s) {}
}
