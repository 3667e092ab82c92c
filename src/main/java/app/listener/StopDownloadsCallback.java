package app.listener;

import android.app.NotificationManager;

import java.util.List;
import java.util.Objects;

import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.singleton.App;
import lib.downloader.core.ResultCallback;
import lib.downloader.model.Download;
import lib.downloader.model.DownloadStatus;

/**
 * Cancels every queued or downloading item in the result list, then removes the notification with
 * id 2002.
 */
public final class StopDownloadsCallback implements ResultCallback {
    public final DownloadingActivity activity;

    @Override
    public final void onResult(Object obj) {
        DownloadingActivity downloadingActivity = this.activity;
        // The result must be a list of Download; any other type fails the cast.
        List<Download> list = (List) obj;
        Objects.requireNonNull(downloadingActivity);
        for (Download download : list) {
            // Only QUEUED and DOWNLOADING entries are cancelled; other statuses are left as they
            // are.
            if (download.getStatus() == DownloadStatus.QUEUED || download.getStatus() == DownloadStatus.DOWNLOADING) {
                downloadingActivity.downloadManager.cancel(download.getId());
            }
        }
        ((NotificationManager) App.instance.getSystemService("notification")).cancel(2002);
    }

    public StopDownloadsCallback(DownloadingActivity downloadingActivity) {
        this.activity = downloadingActivity;
    }
}
