package app.playlist;

import android.graphics.Bitmap;

import m.c.m_2;
import m.c.s.b;

/**
 * Passes album art for cacheKey to the callback. An empty array goes to onError instead of
 * onSuccess, and onSuccess gets the first two bitmaps.
 */
public class AlbumArtSubscriber implements m_2<Bitmap[]> {
    public final AlbumArtCache.AlbumArtCallback callback;
    public final String cacheKey;
    public b disposable;

    @Override
    public void a() {
        this.disposable.t();
    }

    @Override
    public void b(Throwable th) {
        // Errors are logged twice here and the callback is not told.
        AppLogger.logError("AlbumArtCache : onError ", th);
        AppLogger.logException(th);
    }

    @Override
    public void c(b bVar) {
        // Kept because a() calls t() on it, so c() has to come first.
        this.disposable = bVar;
    }

    @Override
    public void e(Bitmap[] bitmaps) {
        if (bitmaps.length == 0) {
            this.callback.onError(this.cacheKey, new IllegalArgumentException(a.b.b.a.a_2.k(new StringBuilder(), this.cacheKey, " got no bitmaps")));
        } else {
            this.callback.onSuccess(this.cacheKey, bitmaps[0], bitmaps[1]);
        }
    }

    public AlbumArtSubscriber(AlbumArtCache albumArtCache, AlbumArtCache.AlbumArtCallback albumArtCallback, String cacheKey) {
        this.callback = albumArtCallback;
        this.cacheKey = cacheKey;
    }
}
