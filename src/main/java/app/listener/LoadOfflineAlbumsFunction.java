package app.listener;

import java.util.Objects;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Maps a page number to a pipeline built on OfflineAlbumsLoader, with PageErrorConsumer given the
 * page.
 */
public final class LoadOfflineAlbumsFunction implements m.c.v.c {
    public final LibraryActivity activity;
    public LoadOfflineAlbumsFunction(LibraryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final Object f(Object obj) {
        // The input must be an Integer; another type throws ClassCastException.
        Integer page = (Integer) obj;
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment", "loadOfflineAlbums");
        m.c.n_2 scheduler = m.c.y.a_2.c;
        // Throws NullPointerException before anything is built.
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new m.c.w.e.f.e(
                new m.c.w.e.f.g(new m.c.w.e.f.d(m.c.o_2.d(Boolean.TRUE),
                        new OfflineAlbumsLoader(this.activity)),
                        scheduler).c(
                        new PageErrorConsumer(this.activity, page)),
                LibraryErrorMapper.instance, null);
    }
}
