// Stand-in for androidx.media3's DownloadHelper (see README): only the members this app names.
package androidx.media3.exoplayer.offline;

import java.io.IOException;

public final class DownloadHelper {
    public interface Callback {}
    public static void lj(DownloadHelper h, IOException e) {}
    public static void ll(DownloadHelper h, Callback c) {}
}
