/*
 * Maps each requested page number to a Single that loads offline songs. OfflineSongsLoader runs on
 * the io scheduler, SongsErrorConsumer sees any error together with the page number, and
 * OfflineAlbumsErrorHandler then supplies a fallback value, so the Single does not end in error.
 * Nothing runs until the returned Single is subscribed.
 */
package app.listener;

import java.util.Objects;

import app.playlist.AppLogger;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryOfflineSongsLoader implements Function {

    public final LibraryActivity activity;

    @Override
    public final Object apply(Object obj) {
        LibraryActivity observable = activity;
        Integer pageNumber = (Integer) obj;
        Objects.requireNonNull(observable);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment", "loadOfflineSongs");

        // Single.just(TRUE) only gives map a value to start from; the boolean itself is not used
        // as data here.
        Single obs = Single.just(Boolean.TRUE);

        Single lambda = obs.map(new OfflineSongsLoader(observable));
        Scheduler scheduler = Schedulers.io();
        // subscribeOn throws with "scheduler is null" if the scheduler is unset.

        Single lambda2 = lambda.subscribeOn(scheduler);

        // doOnError is placed before onErrorReturn so that the error is seen with its page number
        // before it is replaced.
        Single lambda3 = lambda2.doOnError(new SongsErrorConsumer(observable, pageNumber))
                .onErrorReturn(OfflineAlbumsErrorHandler.INSTANCE);

        return lambda3;
    }

    public LibraryOfflineSongsLoader(LibraryActivity activity) {
        this.activity = activity;
    }
}
