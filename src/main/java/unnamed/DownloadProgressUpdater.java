/*
 * Holds one snapshot of download progress and writes it to a progress bar and to a MessageDialog's
 * messageView when run. Values are fixed at construction, so each update needs a new instance.
 */
package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;

import com.golden8k.iptv.R;

import java.util.Locale;

public final class DownloadProgressUpdater implements Runnable {
    public final MessageDialog dialog;
    public final Activity activity;
    public final long downloadedBytes;
    public final ProgressBar progressBar;
    public final long totalBytes;

    public DownloadProgressUpdater(long totalBytes, ProgressBar progressBar, long downloadedBytes, MessageDialog dialog, Activity activity) {
        super();
        this.totalBytes = totalBytes;
        this.progressBar = progressBar;
        this.downloadedBytes = downloadedBytes;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With a known total, percent is downloaded × 100 / total, rounded down. For example,
        // 5,242,880 of 20,971,520 bytes gives 25, shown with 5.0 and 20.0 MB. A total of zero or
        // less leaves the bar unchanged and shows only the megabytes downloaded.
        if (totalBytes > 0) {
            progressBar.setIndeterminate(false);
            long percent = downloadedBytes * 100 / totalBytes;
            progressBar.setProgress((int) percent);
            dialog.messageView.setText(String.format(Locale.US, activity.getString(R.string.upd_progress), percent, downloadedBytes / 1048576.0f, totalBytes / 1048576.0f));
        } else {
            dialog.messageView.setText(String.format(Locale.US, activity.getString(R.string.upd_progress_mb), downloadedBytes / 1048576.0f));
        }
    }
}
