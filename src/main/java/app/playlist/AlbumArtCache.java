/*
 * Keeps one shared, eagerly built LRU cache from a string key to a bitmap pair, weighing each
 * entry by the byte count of its first two bitmaps, so every stored array needs at least two
 * elements.
 */
package app.playlist;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class AlbumArtCache {
    public static final AlbumArtCache INSTANCE = new AlbumArtCache();
    public final LruCache<String, Bitmap[]> cache;

    public abstract static class AlbumArtCallback {
        public abstract void onError(String tag, Exception e);

        public abstract void onSuccess(String tag, Bitmap bitmap, Bitmap bitmap2);
    }

    public AlbumArtCache() {
        // The budget is the smaller of 12582912 bytes and a quarter of the heap limit, clamped to
        // int range first.
        int min = Math.min(12582912, (int) Math.min(2147483647L, Runtime.getRuntime().maxMemory() / 4));
        this.cache = new LruCache<String, Bitmap[]>(min) {
            @Override
            public int sizeOf(String key, Bitmap[] bitmaps) {
                return bitmaps[0].getByteCount() + bitmaps[1].getByteCount();
            }
        };
    }

}
