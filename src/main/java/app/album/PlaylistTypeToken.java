package app.album;

import java.util.ArrayList;

import app.music.model.TaalaCollection;

/**
 * Subclass that captures ArrayList<TaalaCollection> as its generic type argument.
 */
public class PlaylistTypeToken extends a.f.e.f0.a_2<ArrayList<TaalaCollection>> {
    public PlaylistTypeToken(HomeFragment fragment) {
    }
}
