/*
 * Gives Gson the full generic type ArrayList<Album> for deserializing JSON arrays.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Album;

public class ArtistSearchTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Album>> {

    public ArtistSearchTypeToken(HomeFragment owner) {
    }
}
