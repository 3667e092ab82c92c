package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

/**
 * Subclassing with a concrete type argument keeps ArrayList<Artist> visible at runtime. The owner
 * argument is not used.
 */
public class AlbumPageTypeToken extends a.f.e.f0.a_2<ArrayList<Artist>> {

    public AlbumPageTypeToken(ExploreArtistsFragment owner) {
    }
}
