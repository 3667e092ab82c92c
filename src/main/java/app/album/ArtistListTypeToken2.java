/*
 * Gson type token for ArrayList of Album; FavAlbumsResponseListener uses its getType() to parse
 * the favourite-albums array.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Album;

public class ArtistListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<Album>> {
    public ArtistListTypeToken2(FavoritesFragment artistsFragment) {
    }
}
