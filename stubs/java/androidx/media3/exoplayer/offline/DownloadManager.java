// Stand-in for androidx.media3's DownloadManager (see README): only the members this app names.
package androidx.media3.exoplayer.offline;

import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

public final class DownloadManager {
    public static void ll(DownloadManager m, RequirementsWatcher w, int state) {}
}
