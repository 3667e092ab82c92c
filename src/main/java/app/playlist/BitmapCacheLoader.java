/*
 * Loads an image from a URL or a file path into a pair of bitmaps, the full image and a 128 by 128
 * copy, and stores the pair under that path in the LruCache taken from the AlbumArtCache or
 * AlbumArtCache2 passed in.
 */
package app.playlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import io.reactivex.functions.Function;
import app.util.LocaleHelper;

public final class BitmapCacheLoader implements Function<String, Bitmap[]> {

    public final LruCache<String, Bitmap[]> bitmapCache;

    @Override
    public final Bitmap[] apply(String obj)
	{
		String path = (String) obj;
		// Callers get this empty array back when loading fails, not null.
		Bitmap[] bitmaps = new Bitmap[0];
		try
		{
			Bitmap bitmap;
			// remote images are downloaded, local ones decoded from disk
			if (path.contains("http"))
			{
				bitmap = LocaleHelper.loadBitmap(path, 800, 480);
			}
			else
			{
				bitmap = BitmapFactory.decodeFile(path);
			}
			// Index 0 holds the loaded bitmap and index 1 holds the scaleBitmap result for 128 by 128.
			bitmaps = new Bitmap[]{bitmap, LocaleHelper.scaleBitmap(bitmap, 128, 128)};
			bitmapCache.put(path, bitmaps);
		} catch (Exception e)
		{
			// If the failure comes from the put, the loaded pair is returned but not cached.
			return bitmaps;
		}
		AppLogger.logDebug("doInBackground: putting bitmap in cache. cache size=", String.valueOf(bitmapCache.size()));
		return bitmaps;
	}

    public BitmapCacheLoader(AlbumArtCache albumArtCache)
    {
    	this.bitmapCache = albumArtCache.cache;
	}

    public BitmapCacheLoader(AlbumArtCache2 albumArtCache)
    {
    	this.bitmapCache = albumArtCache.cache;
	}
}
