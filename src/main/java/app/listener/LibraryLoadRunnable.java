/*
 * Resets the library's offline albums paging and starts the reactive pipeline that loads pages. It
 * counts saved albums, adds a scroll listener that asks for more, then subscribes a chain where
 * each page number pushed into pageSubject is loaded by LoadOfflineAlbumsFunction and handed to
 * OfflineAlbumsSubscriber on the main thread.
 */
package app.listener;

import android.database.DatabaseUtils;

import java.util.Objects;

import ralrorix.taala.android.activity.LibraryActivity;
import app.download.DownloadDatabase;
import app.playlist.AppLogger;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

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
        // The database is opened only to count rows and closed at once; the count seeds both
        // countB and offset, so 37 saved albums sets both to 37.
        long countB = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "OfflineAlbumsTable");
        db.close();
        libraryActivity.countB = libraryActivity.offset = (int) countB;
        // Clearing the list and disposing earlier subscriptions before resubscribing keeps a
        // previous load from mixing its rows into this one.
        libraryActivity.albumsList.clear();
        CompositeDisposable disposables = libraryActivity.requestQueue;
        if (disposables != null) {
            disposables.clear();
        }
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment ", "setUpLoadMoreListener");
        libraryActivity.scrollView.getViewTreeObserver().addOnScrollChangedListener(new LibraryAlbumScrollListener(libraryActivity));
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment", "subscribeForData");
        PublishProcessor pageSubject = libraryActivity.pageSubject;
        // Page numbers that arrive while the loader's buffer is full are dropped, and
        // concatMapSingle loads the rest one at a time, in order.
        Flowable pageFlow = pageSubject.onBackpressureDrop().doOnNext(new LibraryDownloadsPageConsumer(libraryActivity));
        LoadOfflineAlbumsFunction loader = new LoadOfflineAlbumsFunction(libraryActivity);
        // concatMapSingle validates the prefetch size (2) before the concat map is built
        Disposable subscription = pageFlow.concatMapSingle(loader, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OfflineAlbumsSubscriber(libraryActivity));
        libraryActivity.requestQueue.add(subscription);
        // Pushing the current pageNumber last triggers the first load once the subscription exists
        // to receive it.
        libraryActivity.pageSubject.onNext(libraryActivity.pageNumber);
    }
}
