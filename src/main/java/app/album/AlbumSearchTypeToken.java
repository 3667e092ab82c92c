/*
 * Gives Gson the full generic type ArrayList<Artist> for deserializing JSON arrays.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class AlbumSearchTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {

    public AlbumSearchTypeToken(ExploreArtistsFragment owner) {
    }
}
