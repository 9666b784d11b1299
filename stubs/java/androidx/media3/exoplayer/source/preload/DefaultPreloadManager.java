// Stand-in for androidx.media3's DefaultPreloadManager (see README): only the members this app names.
package androidx.media3.exoplayer.source.preload;

public final class DefaultPreloadManager {
    public static final class PreloadStatus {}
    public static void jj(DefaultPreloadManager m) {}
    public static boolean jO(PreloadStatus s) { return false; }
}
