/*
 * Fetch callback, shared through INSTANCE, that receives the current download list and cancels
 * each download that has not finished yet through the app-wide music Fetch instance.
 */
package app.listener;

import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;
import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.singleton.App;

public final class DownloadStopAllListener implements Func {
    public static final DownloadStopAllListener INSTANCE = new DownloadStopAllListener();

    @Override
    public final void call(Object obj) {
        List<Download> list = (List) obj;
        String str = DownloadingActivity.TAG;
        for (Download download : list) {
            // Only downloads that are QUEUED or DOWNLOADING are cancelled. Downloads in any other
            // status, such as paused or completed, are left unchanged.
            if (download.getStatus() == Status.QUEUED || download.getStatus() == Status.DOWNLOADING) {
                App.instance.getMusicFetch().cancel(download.getId());
            }
        }
    }
}
