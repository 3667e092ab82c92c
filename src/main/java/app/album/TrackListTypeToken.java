/*
 * Gives Gson the full generic type ArrayList<Schedule> for deserializing JSON arrays.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Schedule;

public class TrackListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Schedule>> {

    public TrackListTypeToken(HomeFragment owner) {
    }
}
