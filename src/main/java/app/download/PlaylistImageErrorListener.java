/*
 * A Fetch error callback for a playlist image. It cancels the image download whose id comes from
 * the request the service builds from its current downloadParams, then logs the error.
 */
package app.download;

import java.util.Objects;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import com.tonyodev.fetch2core.Func;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class PlaylistImageErrorListener implements Func {
    public final DownloadService service;

    @Override
    public final void call(Object obj) {
        DownloadService service = this.service;
        com.tonyodev.fetch2.Error downloadError = (com.tonyodev.fetch2.Error) obj;
        Objects.requireNonNull(service);
        App.instance.getImageFetch().cancel(service.buildRequest(service.downloadParams).getId());
        // The match ignores case. A REQUEST_WITH_FILE_PATH_ALREADY_EXIST error still cancels the
        // download but is not logged.
        if (!downloadError.toString().equalsIgnoreCase("REQUEST_WITH_FILE_PATH_ALREADY_EXIST")) {
            AppLogger.logObject(DownloadService.TAG, AppStrings.newBuilder("PlaylistImageError : ").append(downloadError.toString()).toString());
        }

    }

    public PlaylistImageErrorListener(DownloadService downloadService) {
        this.service = downloadService;
    }
}
