package app.album;

import java.util.ArrayList;

import app.music.model.Album;

/**
 * Type token for a list of albums.
 */
public class AlbumTypeToken extends a.f.e.f0.a_2<ArrayList<Album>> {

    /**
     * The host argument is ignored; the token only carries the ArrayList<Album> type.
     */
    public AlbumTypeToken(ArtistOverviewFragment host) {
    }
}
