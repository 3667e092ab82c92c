/*
 * Fetch callback for the downloading screen. It cancels each queued or running download through
 * that screen's downloader. It then removes notification 2002 using the system
 * NotificationManager.
 */
package app.listener;

import android.app.NotificationManager;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;

import java.util.List;
import java.util.Objects;

import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.singleton.App;

public final class StopDownloadsCallback implements Func {
    public final DownloadingActivity activity;

    @Override
    public final void call(Object obj) {
        DownloadingActivity downloadingActivity = this.activity;
        List<Download> list = (List) obj;
        Objects.requireNonNull(downloadingActivity);
        for (Download download : list) {
            // Only QUEUED or DOWNLOADING entries are cancelled. Downloads in any other status are
            // left as they are.
            if (download.getStatus() == Status.QUEUED || download.getStatus() == Status.DOWNLOADING) {
                downloadingActivity.downloader.cancel(download.getId());
            }
        }
        ((NotificationManager) App.instance.getSystemService("notification")).cancel(2002);
    }

    public StopDownloadsCallback(DownloadingActivity downloadingActivity) {
        this.activity = downloadingActivity;
    }
}
