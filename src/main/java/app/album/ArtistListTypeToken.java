package app.album;

import java.util.ArrayList;

import app.music.model.Album;

/**
 * Subclassing with a concrete type argument keeps ArrayList<Album> visible at runtime. The owner
 * argument is not used.
 */
public class ArtistListTypeToken extends a.f.e.f0.a_2<ArrayList<Album>> {

    public ArtistListTypeToken(HomeFragment owner) {
    }
}
