/*
 * Loads one image for a cache key and returns the full bitmap with its thumbnail. A key containing
 * "http", which also matches "https", is downloaded; any other key is decoded as a file. The pair
 * is stored in the given AlbumArtCache before it is returned.
 */
package app.playlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Objects;

import io.reactivex.functions.Function;
import app.util.LocaleHelper;

public final class BitmapLoader implements Function {
    public final AlbumArtCache imageCache;

    public BitmapLoader(AlbumArtCache imageCache) {
        this.imageCache = imageCache;
    }

    @Override
    public final Object apply(Object obj) {
        AlbumArtCache imageCache = this.imageCache;
        String str = (String) obj;
        Objects.requireNonNull(imageCache);
        Bitmap[] bitmapArr = new Bitmap[0];
        try {
            Bitmap bitmap;
            if (str.contains("http")) {
                bitmap = LocaleHelper.loadBitmap(str, 800, 480);
            } else {
                bitmap = BitmapFactory.decodeFile(str);
            }
            // Element 0 is the full bitmap and element 1 is scaleBitmap's result at 128 by 128; both
            // go into the cache together.
            bitmapArr = new Bitmap[]{bitmap, LocaleHelper.scaleBitmap(bitmap, 128, 128)};
            imageCache.cache.put(str, bitmapArr);
        } catch (Exception e) {
            // On failure the method returns the array as it stood: empty if loading or scaling
            // threw, or the filled pair if only put threw. In both cases the cache-size log is
            // skipped.
            return bitmapArr;
        }
        AppLogger.logDebug("doInBackground: putting bitmap in cache. cache size=", String.valueOf(imageCache.cache.size()));
        return bitmapArr;
    }
}
