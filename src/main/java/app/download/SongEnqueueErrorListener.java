/*
 * A Fetch enqueue-failure callback for a song request. It logs the captured request's toString and
 * the fetch2 Error text at error level.
 */
package app.download;

import com.tonyodev.fetch2.Request;

import ralrorix.taala.android.offline.DownloadService;

import com.tonyodev.fetch2core.Func;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class SongEnqueueErrorListener implements Func
{

    public final Request myDownload;

    @Override
    public final void call(Object obj) {
        Request myDownload = this.myDownload;
        // Any argument that is not a fetch2 Error throws ClassCastException here.
        com.tonyodev.fetch2.Error downloadError = (com.tonyodev.fetch2.Error) obj;
        AppLogger.logError(DownloadService.TAG,
                AppStrings.newBuilder("SongEnqueueError : ").append(myDownload.toString()).append(" ").append(downloadError.toString()).toString());
    }

    public SongEnqueueErrorListener(Request myDownload) {
        this.myDownload = myDownload;
    }
}
