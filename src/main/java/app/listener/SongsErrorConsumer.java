/*
 * RxJava error consumer for loading library songs. It logs the page and the throwable's message,
 * hides the progress bar, and logs a note when no songs were loaded. It then clears loadingMore so
 * that loading can be tried again.
 */
package app.listener;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

public final class SongsErrorConsumer implements Consumer {
    public final LibraryActivity activity;
    public final Integer page;

    public SongsErrorConsumer(LibraryActivity activity, Integer page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        LibraryActivity activity = this.activity;
        Integer page = this.page;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(activity);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment subscribeForData doOnError page ", page);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment subscribeForData doOnError throwable ", th.getMessage());
        // The value 4 is View.INVISIBLE, the same value OfflineSongsConsumer uses on success.
        activity.progressBar.setVisibility(4);
        // This only logs; the empty container is not changed here.
        if (activity.songsList.size() == 0) {
            AppLogger.logDebug("APP_DEBUG DownloadsSongFragment subscribeForData doOnError ", "no_songs_message");
        }
        // As in OfflineSongsConsumer, the flag is cleared so that a failure does not leave it set.
        activity.loadingMore = false;
    }
}
