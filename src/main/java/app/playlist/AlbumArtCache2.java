/*
 * Keeps decoded album art in one shared LRU cache keyed by a path or URL string, with each entry
 * holding a full bitmap and a thumbnail. loadAlbumArt answers from the cache when it can.
 * Otherwise it maps the key through a BitmapCacheLoader on an RxJava pipeline and hands the result
 * to an AlbumArtCallback. Cache hits call back on the caller's thread, while misses call back
 * later on an AsyncTask pool thread.
 */
package app.playlist;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class AlbumArtCache2 {
    public static final AlbumArtCache2 instance = new AlbumArtCache2();

    /**
     * Each value is a two-element array with the full bitmap at index 0 and the thumbnail at index
     * 1; sizeOf and both callback paths read those two indexes.
     */
    public final LruCache<String, Bitmap[]> cache;

    public static abstract class AlbumArtCallback {
        public abstract void onResult(String str, Bitmap bitmap, Bitmap thumbnail);
    }

    public AlbumArtCache2() {
        // At most 12 MB, and never more than a quarter of the heap
        final int min = Math.min(12582912, (int) Math.min(2147483647L, Runtime.getRuntime().maxMemory() / 4));
        // The limit is in bytes, matching sizeOf. For example, a 256 MB heap gives a quarter of 64
        // MB, which is capped to 12582912, while a 32 MB heap gives 8 MB. The clamp to the int
        // maximum keeps the cast from overflowing.
        this.cache = new LruCache<String, Bitmap[]>(min) {
            @Override
            public int sizeOf(String str, Bitmap[] bitmapArr) {
                return bitmapArr[1].getByteCount() + bitmapArr[0].getByteCount();
            }
        };
    }

    public void loadAlbumArt(final String str, final AlbumArtCallback albumArtCallback) {
        try {
            // LruCache.get also marks a hit as most recently used, so art that is requested again
            // is evicted last.
            Bitmap[] bitmapArr = this.cache.get(str);
            if (bitmapArr != null) {
                albumArtCallback.onResult(str, bitmapArr[0], bitmapArr[1]);
                return;
            }
            // subscribeOn runs the loading map on the io scheduler, and observeOn moves onNext,
            // onError and onComplete to the AsyncTask thread pool. On error the callback is never
            // called; the error is only logged.
            Observable.just(str).map(new BitmapCacheLoader(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).subscribe(new Observer<Bitmap[]>() {
                private Disposable disposable;

                @Override
                public void onComplete() {
                    this.disposable.dispose();
                }

                @Override
                public void onError(Throwable error) {
                    AppLogger.logError("AlbumArtCache : onError ", error);
                    AppLogger.logException(error);
                }

                @Override
                public void onSubscribe(Disposable newDisposable) {
                    this.disposable = newDisposable;
                }

                @Override
                public void onNext(Bitmap[] bitmaps) {
                    // An empty array ends the load with logging only and no callback; a null
                    // callback throws from requireNonNull before the logging.
                    if (bitmaps.length == 0) {
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(str + " got no bitmaps");
                        Objects.requireNonNull(albumArtCallback);
                        AppLogger.logError("ALBUM_ART_URL", str);
                        AppLogger.logException(illegalArgumentException);
                        return;
                    }
                    albumArtCallback.onResult(str, bitmaps[0], bitmaps[1]);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
