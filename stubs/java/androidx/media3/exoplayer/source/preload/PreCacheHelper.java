// Stand-in for androidx.media3's PreCacheHelper (see README): only the members this app names.
package androidx.media3.exoplayer.source.preload;

public final class PreCacheHelper {
    public static void ll(PreCacheHelper h) {}
}
