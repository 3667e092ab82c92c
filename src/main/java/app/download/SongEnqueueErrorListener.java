package app.download;

import a.a.a.r_2;

import ralrorix.taala.android.offline.DownloadService;

import a.a.b.m_2;
import app.playlist.AppLogger;

public final class SongEnqueueErrorListener implements m_2
{

    public final r_2 myDownload;

    @Override
    public final void a(Object obj) {
        r_2 myDownload = this.myDownload;
        a.a.a.e downloadError = (a.a.a.e) obj;
        // Logs the captured download together with the error; nothing is retried or removed here.
        AppLogger.logError(DownloadService.TAG,
                a.b.b.a.a_2.p("SongEnqueueError : ").append(myDownload.toString()).append(" ").append(downloadError.toString()).toString());
    }

    public SongEnqueueErrorListener(r_2 myDownload) {
        this.myDownload = myDownload;
    }
}
