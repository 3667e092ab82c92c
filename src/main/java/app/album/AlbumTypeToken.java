package app.album;

import java.util.ArrayList;

import app.music.model.Album;

/**
 * Type token for a list of albums.
 */
public class AlbumTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Album>> {

    /**
     * The host argument is ignored; the token only carries the ArrayList<Album> type.
     */
    public AlbumTypeToken(ArtistOverviewFragment host) {
    }
}
