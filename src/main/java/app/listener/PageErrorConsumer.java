/*
 * RxJava error consumer for a paged load on the library screen. It logs the page number and the
 * throwable's message at debug level, then hides the progress bar.
 */
package app.listener;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

public final class PageErrorConsumer implements Consumer {
    public final LibraryActivity activity;
    /**
     * The page being loaded when the error occurred, kept only for logging.
     */
    public final Integer page;

    public PageErrorConsumer(LibraryActivity activity, Integer page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        LibraryActivity activity = this.activity;
        Integer page = this.page;
        Throwable throwable = (Throwable) obj;
        Objects.requireNonNull(activity);
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment subscribeForData doOnError page ", page);
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment subscribeForData doOnError throwable ", throwable.getMessage());
        // 4 is View.INVISIBLE, so the bar disappears but keeps its layout space.
        activity.progressBar.setVisibility(4);
    }
}
