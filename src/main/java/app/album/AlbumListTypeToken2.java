/*
 * Holds the generic type ArrayList of Album so Gson can turn a JSON array into a list of that
 * element type.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Album;

public class AlbumListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<Album>> {
    public AlbumListTypeToken2(ArtistOverviewFragment artistOverviewFragment) {
    }
}
