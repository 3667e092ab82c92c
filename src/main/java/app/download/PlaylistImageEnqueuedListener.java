/*
 * A shared Fetch callback that logs the url of an enqueued request. The argument must be a fetch2
 * Request.
 */
package app.download;

import com.tonyodev.fetch2.Request;

import com.tonyodev.fetch2core.Func;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;
import app.util.AppStrings;

public final class PlaylistImageEnqueuedListener implements Func {

    public static final PlaylistImageEnqueuedListener INSTANCE = new PlaylistImageEnqueuedListener();

    @Override
    public final void call(Object obj) {
        Request myDownload = (Request) obj;
        AppLogger.logObject(DownloadService.TAG, AppStrings.newBuilder("PlaylistImageEnqueued : ").append(myDownload.getUrl()).toString());
    }
}
