/*
 * Gson type token for ArrayList<Artist>; the HomeFragment argument is ignored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeTokenFour extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public SongListTypeTokenFour(HomeFragment fragment) {
    }
}
