/*
 * Gson type token for ArrayList<CastMember>; the HomeFragment argument is not stored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.CastMember;

public class PlaylistListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<CastMember>> {
    public PlaylistListTypeToken2(HomeFragment homeFragment) {
    }
}
