/*
 * Gson type token fixing ArrayList<Talk>; the fragment argument is ignored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Talk;

public class TrackListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Talk>> {
    public TrackListTypeToken3(HomeFragment fragment) {
    }
}
