// Stand-in for androidx.media3's HlsInterstitialsAdsLoader (see README): only the members this app names.
package androidx.media3.exoplayer.hls;

import android.os.Handler;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class HlsInterstitialsAdsLoader {
    public interface Listener {}
    public static void OI(Handler h, Object callback) {}
    public static void jl(Handler h, Object listener) {}
    public static void II(AdsMediaSource s, Object adsId, Timeline t, Listener l) {}
    public static void ll(MediaItem item, Object adsId, AdViewProvider p, Listener l) {}
    /**
     * Always returns null and never uses the completer, so nothing is completed through this stub.
     */
    public static Object lO(HlsInterstitialsAdsLoader loader, Object data, String key, CallbackToFutureAdapter.Completer c) { return null; }
}
