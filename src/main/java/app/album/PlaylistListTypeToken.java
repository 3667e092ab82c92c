package app.album;

import java.util.ArrayList;

import app.music.model.MustListen;

/**
 * Subclassing with a concrete type argument keeps ArrayList<MustListen> visible at runtime. The
 * owner argument is not used.
 */
public class PlaylistListTypeToken extends a.f.e.f0.a_2<ArrayList<MustListen>> {

    public PlaylistListTypeToken(HomeFragment owner) {
    }
}
