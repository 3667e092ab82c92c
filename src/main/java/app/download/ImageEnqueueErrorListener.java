/*
 * A Fetch enqueue-failure callback for an image request. It keeps the request it was built for and
 * logs that request's url together with the error.
 */
package app.download;

import com.tonyodev.fetch2.Request;

import ralrorix.taala.android.offline.DownloadService;

import com.tonyodev.fetch2core.Func;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class ImageEnqueueErrorListener implements Func {
    public final Request download;

    @Override
    public final void call(Object obj) {
        Request myDownload = this.download;
        // The argument must be a fetch2 Error, or this cast throws ClassCastException.
        com.tonyodev.fetch2.Error downloadError = (com.tonyodev.fetch2.Error) obj;
        // Logs the captured download's url and the error text at error level; nothing else happens.
        AppLogger.logError(DownloadService.TAG,
                AppStrings.newBuilder("ImageEnqueueError : ")
                        .append(myDownload.getUrl()).append(" | ").append(downloadError.toString()).toString());
    }

    public ImageEnqueueErrorListener(Request myDownload) {
        this.download = myDownload;
    }
}
