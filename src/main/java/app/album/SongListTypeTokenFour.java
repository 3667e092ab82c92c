package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

/**
 * Subclass that captures ArrayList<Artist> as its generic type argument.
 */
public class SongListTypeTokenFour extends a.f.e.f0.a_2<ArrayList<Artist>> {
    public SongListTypeTokenFour(HomeFragment fragment) {
    }
}
