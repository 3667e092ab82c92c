/*
 * Gson token capturing ArrayList<Artist>; its HomeFragment argument is unused.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeTokenTwo extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public SongListTypeTokenTwo(HomeFragment fragment) {
    }
}
