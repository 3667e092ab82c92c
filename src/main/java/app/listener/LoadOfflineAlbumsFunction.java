/*
 * RxJava mapper that turns a page number into a Single loading offline albums through
 * OfflineAlbumsLoader on the io scheduler. The page goes only to PageErrorConsumer, which sees any
 * failure first; LibraryErrorMapper.instance then supplies a fallback value so the Single succeeds
 * instead of erroring.
 */
package app.listener;

import app.playlist.AppLogger;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LoadOfflineAlbumsFunction implements Function {
    public final LibraryActivity activity;
    public LoadOfflineAlbumsFunction(LibraryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the upstream emits anything but an Integer.
        Integer page = (Integer) obj;
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment", "loadOfflineAlbums");
        Scheduler scheduler = Schedulers.io();
        // subscribeOn throws NullPointerException ("scheduler is null") before anything is built.
        return Single.just(Boolean.TRUE)
                .map(new OfflineAlbumsLoader(this.activity))
                .subscribeOn(scheduler)
                .doOnError(new PageErrorConsumer(this.activity, page))
                .onErrorReturn(LibraryErrorMapper.instance);
    }
}
