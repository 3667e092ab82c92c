/*
 * Counts the downloaded songs, clears the previous list and subscriptions, then wires a paged
 * RxJava pipeline on LibraryActivity and asks it for the first page.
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

/**
 * Resets the offline songs screen and starts paged loading from the current pageNumber; the songs
 * counterpart of LibraryLoadRunnable.
 */
public final class OfflineSongsLoadRunnable implements Runnable {
    public final LibraryActivity activity;

    public OfflineSongsLoadRunnable(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LibraryActivity libraryActivity = this.activity;
        Objects.requireNonNull(libraryActivity);
        DownloadDatabase db = new DownloadDatabase();
        // The number of rows in OfflineSongsTable is read from a short-lived DownloadDatabase,
        // closed right after the count.
        long countA = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "OfflineSongsTable");
        db.close();
        // countA and offset both start at the row count of OfflineSongsTable.
        libraryActivity.countA = libraryActivity.offset = (int) countA;
        // Old songs are dropped so that the pages loaded below fill an empty list.
        libraryActivity.songsList.clear();
        CompositeDisposable disposables = libraryActivity.requestQueue;
        if (disposables != null) {
            // Clearing the composite disposes the previous page pipeline, so a second run does not
            // leave two subscriptions feeding songsList.
            disposables.clear();
        }
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment ", "setUpLoadMoreListener");
        // The scroll listener on scrollView is what requests the following pages.
        libraryActivity.scrollView.getViewTreeObserver().addOnScrollChangedListener(new LibrarySongScrollListener(libraryActivity));
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment", "subscribeForData");
        PublishProcessor pageSubject = libraryActivity.pageSubject;
        // Page numbers arriving while the loader cannot take more are dropped rather than queued;
        // each accepted one first passes LibraryDownloadSongsPageConsumer.
        Flowable pageFlow = pageSubject.onBackpressureDrop().doOnNext(new LibraryDownloadSongsPageConsumer(libraryActivity));
        // concatMapSingle loads one page at a time in request order, prefetching at most 2 page
        // numbers, and results are handled on the main thread.
        Disposable subscription = pageFlow.concatMapSingle(new LibraryOfflineSongsLoader(libraryActivity), 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OfflineSongsConsumer(libraryActivity));
        // The subscription is kept in requestQueue, which is what the clear above disposes on the
        // next run.
        libraryActivity.requestQueue.add(subscription);
        // A PublishProcessor does not replay earlier items, so the first page number is emitted
        // only after the subscription exists.
        libraryActivity.pageSubject.onNext(libraryActivity.pageNumber);
    }
}
