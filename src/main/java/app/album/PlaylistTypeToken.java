/*
 * Gson type token for ArrayList<TaalaCollection>; the HomeFragment argument is ignored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.TaalaCollection;

public class PlaylistTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TaalaCollection>> {
    public PlaylistTypeToken(HomeFragment fragment) {
    }
}
