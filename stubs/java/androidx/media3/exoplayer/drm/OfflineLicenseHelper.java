// Stand-in for androidx.media3's OfflineLicenseHelper (see README): only the members this app names.
package androidx.media3.exoplayer.drm;

import com.google.common.util.concurrent.SettableFuture;

public final class OfflineLicenseHelper {
    public static void lI(OfflineLicenseHelper h, SettableFuture f) {}
}
