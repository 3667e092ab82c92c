/*
 * Receives one bitmap-array load from an RxJava source and reports it to an AlbumArtCallback
 * tagged with the cache key. An emission goes to onSuccess with its first two bitmaps. An empty
 * array or a stream error goes to onError, and completion disposes the subscription stored in
 * onSubscribe.
 */
package app.playlist;

import android.graphics.Bitmap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.util.AppStrings;

public class AlbumArtSubscriber implements Observer<Bitmap[]> {
    public final AlbumArtCache.AlbumArtCallback callback;
    public final String cacheKey;
    public Disposable disposable;

    @Override
    public void onComplete() {
        this.disposable.dispose();
    }

    @Override
    public void onError(Throwable th) {
        // Errors are logged twice here and then passed to the callback.
        AppLogger.logError("AlbumArtCache : onError ", th);
        AppLogger.logException(th);
        // Throwables that are not Exceptions are wrapped, so the callback always receives an
        // Exception.
        this.callback.onError(this.cacheKey, th instanceof Exception ? (Exception) th : new Exception(th));
    }

    @Override
    public void onSubscribe(Disposable bVar) {
        // Kept because onComplete() calls dispose() on it, so onSubscribe() has to come first.
        this.disposable = bVar;
    }

    @Override
    public void onNext(Bitmap[] bitmaps) {
        if (bitmaps.length == 0) {
            this.callback.onError(this.cacheKey, new IllegalArgumentException(AppStrings.concat(new StringBuilder(), this.cacheKey, " got no bitmaps")));
        } else {
            // Only elements 0 and 1 are passed on; any further bitmaps in the array are ignored.
            this.callback.onSuccess(this.cacheKey, bitmaps[0], bitmaps[1]);
        }
    }

    public AlbumArtSubscriber(AlbumArtCache albumArtCache, AlbumArtCache.AlbumArtCallback albumArtCallback, String cacheKey) {
        this.callback = albumArtCallback;
        this.cacheKey = cacheKey;
    }
}
