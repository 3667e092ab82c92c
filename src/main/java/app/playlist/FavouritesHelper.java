package app.playlist;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiParams;
import api.RequestManager;
import app.ui.callback.ResultCallback;

/**
 * Favourite ids are kept in static lists shared by the whole process. No method synchronises, and
 * duplicates are allowed.
 */
public final class FavouritesHelper
{
	
	public static ArrayList<String> albumFavourites = new ArrayList<>();

	public static ArrayList<String> songFavourites = new ArrayList<>();

	public static ArrayList<String> artistFavourites;

	static
	{
		new ArrayList<>();
		artistFavourites = new ArrayList<>();
	}

	public static final boolean isAlbumFavourite(String albumId)
	{
		o.n.c.f.f(albumId, "albumId");
		return albumFavourites.contains(albumId);
	}

	public static final void addAlbumFavourite(String albumId)
	{
		o.n.c.f.f(albumId, "albumId");
		AppLogger.logDebug("FavouritesHelper addAlbumFav", albumId);
		albumFavourites.add(albumId);
		AppLogger.logDebug("FavouritesHelper addAlbumFav loop start", "*****************************");
		// Logs every stored id after each add, so the log grows with the list.
		Iterator<String> it = albumFavourites.iterator();
		while (it.hasNext())
		{
			AppLogger.logDebug("FavouritesHelper addAlbumFav loop", (String) it.next());
		}
		AppLogger.logDebug("FavouritesHelper addAlbumFav loop end", "*****************************");
	}

	public static final boolean isSongFavourite(String songId)
	{
		o.n.c.f.f(songId, "songId");
		return songFavourites.contains(songId);
	}

	public static final void addSongFavourite(String songId)
	{
		o.n.c.f.f(songId, "songId");
		// Adding an id that is already present stores a second copy. removeSongFavourite drops
		// only one copy, so the song still counts as a favourite.
		songFavourites.add(songId);
	}

	public static final void addArtistFavourite(String profileGuid, ResultCallback mListener)
	{
		o.n.c.f.f(profileGuid, "profileGuid");
		o.n.c.f.f(mListener, "mListener");
		// The id is added locally before the request is queued, so the local list shows it before
		// any reply arrives.
		artistFavourites.add(profileGuid);
		ApiParams<String> addFavArtistRequest = new ApiParams<>(
			"https://api1.music.example/saveFavCeleb/",
			String.class, false);
		addFavArtistRequest.addParam("artist", profileGuid);
		addFavArtistRequest.addParam("appname", "taala");
		addFavArtistRequest.addParam("ip", UserPrefs.getRguid());
		addFavArtistRequest.addParam("rnd", DateUtils.getUnixTimestamp());
		addFavArtistRequest.addParam("dtype", "2");
		addFavArtistRequest.responseListener = new FavoriteResultHandler(mListener);
		addFavArtistRequest.errorListener = new ListenerFailureCallback(mListener);
		RequestManager.getInstance().addToRequestQueue(addFavArtistRequest, "API_ADD_ARTIST_TO_FAVOURITE");
	}

	public static final void removeSongFavourite(String songId)
	{
		o.n.c.f.f(songId, "songId");
		songFavourites.remove(songId);
	}

	public static final void setAlbumFavourites(ArrayList<String> set)
	{
		o.n.c.f.f(set, "<set-?>");
		// The setters keep the caller's list itself, not a copy. Changes made through either
		// reference appear in both.
		albumFavourites = set;
	}

	public static final void setSongFavourites(ArrayList<String> set)
	{
		o.n.c.f.f(set, "<set-?>");
		songFavourites = set;
	}

	public static final void setArtistFavourites(ArrayList<String> set)
	{
		o.n.c.f.f(set, "<set-?>");
		artistFavourites = set;
	}
}
