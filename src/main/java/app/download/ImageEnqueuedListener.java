package app.download;

import com.tonyodev.fetch2.Request;

import com.tonyodev.fetch2core.Func;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;
import app.util.AppStrings;

public final class ImageEnqueuedListener implements Func {
    public final Request download;

    @Override
    public final void call(Object obj) {
        Request myDownload = this.download;
        Request continueDownload = (Request) obj;
        // url comes from the callback's download and tag from the captured one, which can be different
        // objects.
        AppLogger.logObject(DownloadService.TAG,
                AppStrings.newBuilder("ImageEnqueued : ").append(continueDownload.getUrl()).append(" | ")
                        .append(myDownload.getTag()).toString());
    }

    public ImageEnqueuedListener(Request myDownload)
    {
        this.download = myDownload;
    }
}
