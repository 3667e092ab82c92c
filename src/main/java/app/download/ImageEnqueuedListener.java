package app.download;

import a.a.a.r_2;

import a.a.b.m_2;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;

public final class ImageEnqueuedListener implements m_2 {
    public final r_2 download;

    @Override
    public final void a(Object obj) {
        r_2 myDownload = this.download;
        r_2 continueDownload = (r_2) obj;
        // m comes from the callback's download and g from the captured one, which can be different
        // objects.
        AppLogger.logObject(DownloadService.TAG,
                a.b.b.a.a_2.p("ImageEnqueued : ").append(continueDownload.m).append(" | ")
                        .append(myDownload.g).toString());
    }

    public ImageEnqueuedListener(r_2 myDownload)
    {
        this.download = myDownload;
    }
}
