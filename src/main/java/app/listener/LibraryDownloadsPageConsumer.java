/*
 * For each page number passed in, logs it under the album tag, marks the activity as loading more
 * and makes the progress bar visible. The scroll listeners test that flag before emitting another
 * page.
 */
package app.listener;

import android.view.View;

import java.util.Objects;

import app.playlist.AppLogger;
import io.reactivex.functions.Consumer;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryDownloadsPageConsumer implements Consumer {

    public final LibraryActivity activity;

    @Override
    public final void accept(Object obj) {
        LibraryActivity observable = activity;
        Integer pageNumber = (Integer) obj;
        Objects.requireNonNull(observable);
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment subscribeForData doOnNext page ", pageNumber);
        observable.loadingMore = true;
        observable.progressBar.setVisibility(View.VISIBLE);
    }

    public LibraryDownloadsPageConsumer(LibraryActivity activity) {
        this.activity = activity;
    }
}
