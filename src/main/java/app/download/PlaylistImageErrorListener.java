package app.download;

import java.util.Objects;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import a.a.b.m_2;
import app.playlist.AppLogger;

/**
 * Errors for the playlist image trigger a downloader call with a freshly built request's l.
 */
public final class PlaylistImageErrorListener implements m_2 {
    public final DownloadService service;

    @Override
    public final void a(Object obj) {
        DownloadService service = this.service;
        a.a.a.e downloadError = (a.a.a.e) obj;
        Objects.requireNonNull(service);
        App.instance.getDownloader().g(service.createPlaylistImageRequest(service.playlist).l);
        // The already-exists error is not logged; every other error text is.
        if (!downloadError.toString().equalsIgnoreCase("REQUEST_WITH_FILE_PATH_ALREADY_EXIST")) {
            AppLogger.logObject(DownloadService.TAG, a.b.b.a.a_2.p("PlaylistImageError : ").append(downloadError.toString()).toString());
        }

    }

    public PlaylistImageErrorListener(DownloadService downloadService) {
        this.service = downloadService;
    }
}
