// Stand-in for androidx.media3's ProgressiveDownloader (see README): only the members this app names.
package androidx.media3.exoplayer.offline;

public final class ProgressiveDownloader {
    public static void ll(ProgressiveDownloader d, long contentLength, long bytesCached, long newBytesCached) {}
}
