package app.listener;

import java.util.List;

import lib.downloader.core.ResultCallback;
import lib.downloader.model.Download;
import lib.downloader.model.DownloadStatus;
import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.singleton.App;

/**
 * Cancels queued and in-progress downloads through the app's music fetcher; unlike
 * StopDownloadsCallback, it leaves notification 2002 in place.
 */
public final class DownloadStopAllListener implements ResultCallback {
    public static final DownloadStopAllListener INSTANCE = new DownloadStopAllListener();

    @Override
    public final void onResult(Object obj) {
        List<Download> list = (List) obj;
        String str = DownloadingActivity.TAG;
        for (Download download : list) {
            if (download.getStatus() == DownloadStatus.QUEUED || download.getStatus() == DownloadStatus.DOWNLOADING) {
                App.instance.getMusicFetch().cancel(download.getId());
            }
        }
    }
}
