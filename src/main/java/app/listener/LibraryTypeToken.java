package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import lib.services.json.types.GenericType;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Carries the ArrayList<Album> type for generic JSON parsing; the activity argument is unused.
 */
public class LibraryTypeToken extends GenericType<ArrayList<Album>> {
    public LibraryTypeToken(LibraryActivity activity) {
    }
}
