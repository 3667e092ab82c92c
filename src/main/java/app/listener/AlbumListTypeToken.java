/*
 * Gson type token that captures ArrayList<Artist>, so getType() returns the full generic list type
 * needed to turn a JSON array into that list.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Artist;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.LibraryActivity;

public class AlbumListTypeToken extends TypeToken<ArrayList<Artist>> {
    public AlbumListTypeToken(LibraryActivity activity) {
    }
}
