package app.playlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Objects;

public final class BitmapLoader implements m.c.v.c {
    public final ImageCache imageCache;

    public BitmapLoader(ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    @Override
    public final Object f(Object obj) {
        ImageCache imageCache = this.imageCache;
        String str = (String) obj;
        Objects.requireNonNull(imageCache);
        // Starts empty so any failure before the cache put returns a zero-length array instead of
        // throwing.
        Bitmap[] bitmapArr = new Bitmap[0];
        try {
            Bitmap bitmap;
            // Strings containing "http" go through a.g.e.a_2.A with 800 and 480; anything else is
            // decoded as a local file path.
            if (str.contains("http")) {
                bitmap = a.g.e.a_2.A(str, 800, 480);
            } else {
                bitmap = BitmapFactory.decodeFile(str);
            }
            // Element 0 is the full bitmap and element 1 is t0's result at 128 by 128; both go
            // into the cache together.
            bitmapArr = new Bitmap[]{bitmap, a.g.e.a_2.t0(bitmap, 128, 128)};
            imageCache.cache.put(str, bitmapArr);
        } catch (Exception e) {
            return bitmapArr;
        }
        AppLogger.logDebug("doInBackground: putting bitmap in cache. cache size=", String.valueOf(imageCache.cache.size()));
        return bitmapArr;
    }
}
