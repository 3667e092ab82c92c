/*
 * Captures ArrayList<Song> as a runtime type so Gson can build songs from a JSON array.
 */
package app.playlist;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import app.music.model.Song;

public final class TrackListTypeToken extends TypeToken<ArrayList<Song>> {
}
