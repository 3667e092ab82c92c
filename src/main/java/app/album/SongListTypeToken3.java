/*
 * Gson type token capturing ArrayList of Artist, for parsing a JSON array into artists.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public SongListTypeToken3(ArtistOverviewFragment artistOverviewFragment) {
    }
}
