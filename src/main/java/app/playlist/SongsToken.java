/*
 * Gson type token whose getType() yields ArrayList<Song> for deserializing songs.
 */
package app.playlist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Song;

public final class SongsToken extends TypeToken<ArrayList<Song>> {
}
