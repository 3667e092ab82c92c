package app.download;

import a.a.a.r_2;

import a.a.b.m_2;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;

/**
 * Holds no state, so one shared INSTANCE serves every caller; it only logs m.
 */
public final class PlaylistImageEnqueuedListener implements m_2 {

    public static final PlaylistImageEnqueuedListener INSTANCE = new PlaylistImageEnqueuedListener();

    @Override
    public final void a(Object obj) {
        r_2 myDownload = (r_2) obj;
        AppLogger.logObject(DownloadService.TAG, a.b.b.a.a_2.p("PlaylistImageEnqueued : ").append(myDownload.m).toString());
    }
}
