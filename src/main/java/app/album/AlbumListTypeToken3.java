/*
 * Gson type token for ArrayList<Artist>; the fragment argument is accepted but not stored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class AlbumListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public AlbumListTypeToken3(FavoritesFragment favoritesFragment) {
    }
}
