/*
 * Gson type token that captures ArrayList<Song>, so getType() returns the full generic list type
 * needed to turn a JSON array into that list.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Song;
import ralrorix.taala.android.activity.LibraryActivity;

public class SongListTypeToken extends TypeToken<ArrayList<Song>> {
    public SongListTypeToken(LibraryActivity activity) {
    }
}
