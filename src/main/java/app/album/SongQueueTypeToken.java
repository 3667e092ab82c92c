/*
 * Gson type token for ArrayList<Song>; the HomeFragment argument is ignored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Song;

public class SongQueueTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Song>> {
    public SongQueueTypeToken(HomeFragment fragment) {
    }
}
