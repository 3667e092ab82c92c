/*
 * Captures the generic type ArrayList of Song so Gson can parse track arrays.
 */
package app.music.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class TrackListToken extends TypeToken<ArrayList<Song>> {}
