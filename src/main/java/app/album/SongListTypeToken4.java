/*
 * Gson type token for ArrayList<Song>, used to parse favorite songs.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Song;

public class SongListTypeToken4 extends com.google.gson.reflect.TypeToken<ArrayList<Song>> {
    public SongListTypeToken4(FavoritesFragment favoritesFragment) {
    }
}
