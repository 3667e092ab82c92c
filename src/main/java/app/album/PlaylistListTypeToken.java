package app.album;

import java.util.ArrayList;

import app.music.model.MustListen;

/**
 * Subclassing with a concrete type argument keeps ArrayList<MustListen> visible at runtime. The
 * owner argument is not used.
 */
public class PlaylistListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MustListen>> {

    public PlaylistListTypeToken(HomeFragment owner) {
    }
}
