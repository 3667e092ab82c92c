/*
 * Gson type token for ArrayList<Song>, so decoding keeps the element type.
 */
package app.playlist;

import java.util.ArrayList;

import app.music.model.Song;
import com.google.gson.reflect.TypeToken;

public final class SongListTypeToken extends TypeToken<ArrayList<Song>> {
}
