/*
 * Gson type token that captures ArrayList<Song>, so fromJson can build a typed song list.
 */
package app.playlist;

import java.util.ArrayList;

import app.music.model.Song;
import com.google.gson.reflect.TypeToken;

public final class TrackListTypeToken2 extends TypeToken<ArrayList<Song>> {
}
