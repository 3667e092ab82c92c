/*
 * Gson type token that captures ArrayList<Album>, so getType() returns the full generic list type
 * needed to turn a JSON array into that list.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.LibraryActivity;

public class LibraryTypeToken extends TypeToken<ArrayList<Album>> {
    public LibraryTypeToken(LibraryActivity activity) {
    }
}
