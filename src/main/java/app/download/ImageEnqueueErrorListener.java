package app.download;

import a.a.a.r_2;

import ralrorix.taala.android.offline.DownloadService;

import a.a.b.m_2;
import app.playlist.AppLogger;

public final class ImageEnqueueErrorListener implements m_2 {
    public final r_2 download;

    @Override
    public final void a(Object obj) {
        r_2 myDownload = this.download;
        a.a.a.e downloadError = (a.a.a.e) obj;
        // Logs the captured download's m and the error text at error level; nothing else happens.
        AppLogger.logError(DownloadService.TAG,
                a.b.b.a.a_2.p("ImageEnqueueError : ")
                        .append(myDownload.m).append(" | ").append(downloadError.toString()).toString());
    }

    public ImageEnqueueErrorListener(r_2 myDownload) {
        this.download = myDownload;
    }
}
