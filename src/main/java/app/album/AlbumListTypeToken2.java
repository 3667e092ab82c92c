package app.album;

import java.util.ArrayList;

import app.music.model.Album;

/**
 * The concrete subclass keeps ArrayList<Album> readable at runtime despite generic erasure.
 */
public class AlbumListTypeToken2 extends a.f.e.f0.a_2<ArrayList<Album>> {
    public AlbumListTypeToken2(ArtistOverviewFragment artistOverviewFragment) {
    }
}
