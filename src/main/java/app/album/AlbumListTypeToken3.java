package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

/**
 * Carries ArrayList<Artist> as the type argument. The FavoritesFragment argument is unused.
 */
public class AlbumListTypeToken3 extends a.f.e.f0.a_2<ArrayList<Artist>> {
    public AlbumListTypeToken3(FavoritesFragment favoritesFragment) {
    }
}
