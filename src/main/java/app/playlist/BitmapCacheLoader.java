package app.playlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapCacheLoader implements m.c.v.c {

    public final AlbumArtCache albumArtCache;

    @Override
    public final Object f(Object obj)
	{
		AlbumArtCache cache = this.albumArtCache;
		String path = (String) obj;
		// On failure the empty array is returned and nothing is cached. Check the length before
		// indexing.
		Bitmap[] bitmaps = new Bitmap[0];
		try
		{
			Bitmap bitmap;
			// remote images are downloaded, local ones decoded from disk
			if (path.contains("http"))
			{
				// Any path containing http anywhere, even a local file name, takes this branch.
				bitmap = a.g.e.a_2.A(path, 800, 480);
			}
			else
			{
				bitmap = BitmapFactory.decodeFile(path);
			}
			// Index 0 holds the loaded bitmap and index 1 holds the t0 result for 128 by 128.
			bitmaps = new Bitmap[]{bitmap, a.g.e.a_2.t0(bitmap, 128, 128)};
			cache.bitmapCache.put(path, bitmaps);
		} catch (Exception e)
		{
			return bitmaps;
		}
		AppLogger.logDebug("doInBackground: putting bitmap in cache. cache size=", String.valueOf(cache.bitmapCache.size()));
		return bitmaps;
	}

    public BitmapCacheLoader(AlbumArtCache albumArtCache)
    {
    	this.albumArtCache = albumArtCache;
	}
}
