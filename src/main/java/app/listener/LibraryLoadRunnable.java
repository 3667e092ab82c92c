package app.listener;

import android.database.DatabaseUtils;

import java.util.Objects;

import ralrorix.taala.android.activity.LibraryActivity;
import app.download.DownloadDatabase;
import app.playlist.AppLogger;

/**
 * Resets the offline albums screen and starts paged loading from the current pageNumber.
 */
public final class LibraryLoadRunnable implements Runnable {
    public final LibraryActivity activity;

    public LibraryLoadRunnable(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LibraryActivity libraryActivity = this.activity;
        Objects.requireNonNull(libraryActivity);
        DownloadDatabase db = new DownloadDatabase();
        long countB = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "OfflineAlbumsTable");
        db.close();
        // countB and offset both start at the row count of OfflineAlbumsTable. The long count is
        // cast to int.
        libraryActivity.countB = libraryActivity.offset = (int) countB;
        // The album list is emptied before a new subscription is built, so the new run fills it
        // from scratch.
        libraryActivity.albumsList.clear();
        m.c.s.a_2 disposables = libraryActivity.requestQueue;
        if (disposables != null) {
            disposables.d();
        }
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment ", "setUpLoadMoreListener");
        libraryActivity.scrollView.getViewTreeObserver().addOnScrollChangedListener(new LibraryAlbumScrollListener(libraryActivity));
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment", "subscribeForData");
        m.c.x.b pageSubject = libraryActivity.pageSubject;
        m.c.d pageFlow = new m.c.w.e.b.r_2<>(pageSubject).d(new LibraryDownloadsPageConsumer(libraryActivity));
        LoadOfflineAlbumsFunction loader = new LoadOfflineAlbumsFunction(libraryActivity);
        // validates the prefetch size before the eager concat map is built
        m.c.w.b.b.a(2, "prefetch");
        m.c.s.b subscription = new m.c.w.e.d.a_2<>(pageFlow, loader, 1, 2).l(m.c.r.a.a_2.a()).n(new OfflineAlbumsSubscriber(libraryActivity));
        libraryActivity.requestQueue.c(subscription);
        // pageNumber is handed to pageSubject only after the subscription is built and stored.
        libraryActivity.pageSubject.e(libraryActivity.pageNumber);
    }
}
