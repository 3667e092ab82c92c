package app.listener;

import java.util.Objects;

import app.music.core.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Maps each page number to a chain that starts from Boolean.TRUE, runs OfflineSongsMapper, then
 * OfflineSongsPageMapper for that page.
 */
public final class LibraryOfflineSongsLoader implements m.c.v.c {

    public final LibraryActivity activity;

    @Override
    public final Object f(Object obj) {
        LibraryActivity observable = activity;
        Integer pageNumber = (Integer) obj;
        Objects.requireNonNull(observable);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment", "loadOfflineSongs");

        m.c.o_2 obs = m.c.o_2.d(Boolean.TRUE);

        m.c.w.e.f.d lambda = new m.c.w.e.f.d<>(obs, new OfflineSongsMapper(observable));
        m.c.n_2 scheduler = m.c.y.a_2.c;
        // Throws with "scheduler is null" if the scheduler field is unset.
        Objects.requireNonNull(scheduler, "scheduler is null");

        m.c.w.e.f.g lambda2 = new m.c.w.e.f.g<>(lambda, scheduler);

        m.c.w.e.f.e lambda3 = new m.c.w.e.f.e<>(lambda2.c(new OfflineSongsPageMapper(observable, pageNumber)),
                OfflineAlbumsErrorHandler.INSTANCE,
                null);

        return lambda3;
    }

    public LibraryOfflineSongsLoader(LibraryActivity activity) {
        this.activity = activity;
    }
}
