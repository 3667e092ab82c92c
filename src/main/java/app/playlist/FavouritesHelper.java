/*
 * Keeps the current user's favourite album ids, song ids and artist guids, plus a follows list, in
 * static lists shared by the whole process. Lookups are plain contains checks; the setters swap in
 * a whole new list, while logout clears the lists in place. addArtistFavourite records the guid
 * locally and also posts it to the server, reporting the outcome to the caller's ResultCallback.
 */
package app.playlist;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiParams;
import api.RequestManager;
import app.ui.callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FavouritesHelper
{
	
	public static ArrayList<String> albumFavourites = new ArrayList<>();

	public static ArrayList<String> songFavourites = new ArrayList<>();

	public static ArrayList<String> follows;

	public static ArrayList<String> artistFavourites;

	static
	{
		follows = new ArrayList<>();
		artistFavourites = new ArrayList<>();
	}

	public static final boolean isAlbumFavourite(String albumId)
	{
		Intrinsics.checkNotNullParameter(albumId, "albumId");
		return albumFavourites.contains(albumId);
	}

	public static final void addAlbumFavourite(String albumId)
	{
		Intrinsics.checkNotNullParameter(albumId, "albumId");
		AppLogger.logDebug("FavouritesHelper addAlbumFav", albumId);
		// No duplicate check here, unlike addSongFavourite, so adding an id twice stores it twice;
		// every add then logs the full list.
		albumFavourites.add(albumId);
		AppLogger.logDebug("FavouritesHelper addAlbumFav loop start", "*****************************");
		Iterator<String> it = albumFavourites.iterator();
		while (it.hasNext())
		{
			AppLogger.logDebug("FavouritesHelper addAlbumFav loop", (String) it.next());
		}
		AppLogger.logDebug("FavouritesHelper addAlbumFav loop end", "*****************************");
	}

	public static final boolean isSongFavourite(String songId)
	{
		Intrinsics.checkNotNullParameter(songId, "songId");
		return songFavourites.contains(songId);
	}

	public static final void addSongFavourite(String songId)
	{
		Intrinsics.checkNotNullParameter(songId, "songId");
		// An id that is already present is not stored again, so removeSongFavourite drops it.
		if (!songFavourites.contains(songId))
		{
			songFavourites.add(songId);
		}
	}

	public static final void addArtistFavourite(String profileGuid, ResultCallback mListener)
	{
		Intrinsics.checkNotNullParameter(profileGuid, "profileGuid");
		Intrinsics.checkNotNullParameter(mListener, "mListener");
		// The guid goes into the local list before the request is sent and stays there whatever
		// the server answers.
		artistFavourites.add(profileGuid);
		ApiParams<String> addFavArtistRequest = new ApiParams<>(
			"https://api1.music.example/saveFavCeleb/",
			String.class, false);
		addFavArtistRequest.addParam("artist", profileGuid);
		addFavArtistRequest.addParam("appname", "taala");
		addFavArtistRequest.addParam("ip", UserPrefs.getRguid());
		addFavArtistRequest.addParam("rnd", DateUtils.getUnixTimestamp());
		addFavArtistRequest.addParam("dtype", "2");
		// Both listeners wrap the same callback, so success and failure reach one ResultCallback.
		addFavArtistRequest.responseListener = new FavoriteResultHandler(mListener);
		addFavArtistRequest.errorListener = new ListenerFailureCallback(mListener);
		RequestManager.getInstance().add2(addFavArtistRequest, "API_ADD_ARTIST_TO_FAVOURITE");
	}

	public static final void removeSongFavourite(String songId)
	{
		Intrinsics.checkNotNullParameter(songId, "songId");
		// Removes only the first equal entry and does nothing when the id is absent.
		songFavourites.remove(songId);
	}

	public static final void setAlbumFavourites(ArrayList<String> set)
	{
		Intrinsics.checkNotNullParameter(set, "<set-?>");
		// The list passed in is kept by reference, so later changes the caller makes to it show up
		// here; null throws NullPointerException.
		albumFavourites = set;
	}

	public static final void setSongFavourites(ArrayList<String> set)
	{
		Intrinsics.checkNotNullParameter(set, "<set-?>");
		songFavourites = set;
	}

	public static final void setArtistFavourites(ArrayList<String> set)
	{
		Intrinsics.checkNotNullParameter(set, "<set-?>");
		artistFavourites = set;
	}
}
