package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;

import com.golden8k.iptv.R;

/**
 * Holds one progress snapshot. Run it on the UI thread because it updates views.
 */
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
        long totalBytes = this.totalBytes;
        long downloadedBytes = this.downloadedBytes;
        MessageDialog dialog = this.dialog;
        // totalBytes of 0 or less means the size is unknown: only megabytes are shown and the bar
        // is left as is. Percent uses integer division, e.g. 5,242,880 of 20,971,520 gives 25,
        // shown as 5.0 of 20.0 MB. Locale.US keeps the decimal point a dot.
        Activity activity = this.activity; if (totalBytes > 0) { ProgressBar progressBar = this.progressBar; progressBar.setIndeterminate(false); long percent = downloadedBytes * 100 / totalBytes; progressBar.setProgress((int) percent); dialog.messageView.setText(java.lang.String.format(java.util.Locale.US, activity.getString(R.string.upd_progress), Long.valueOf(percent), Float.valueOf(downloadedBytes / 1048576.0f), Float.valueOf(totalBytes / 1048576.0f))); } else { dialog.messageView.setText(java.lang.String.format(java.util.Locale.US, activity.getString(R.string.upd_progress_mb), Float.valueOf(downloadedBytes / 1048576.0f))); }
    }
}
