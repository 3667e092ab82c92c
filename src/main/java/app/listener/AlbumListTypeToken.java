package app.listener;

import java.util.ArrayList;

import app.music.model.Artist;
import lib.services.json.types.GenericType;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Carries the ArrayList<Artist> type for generic JSON parsing; the activity argument is unused.
 */
public class AlbumListTypeToken extends GenericType<ArrayList<Artist>> {
    public AlbumListTypeToken(LibraryActivity activity) {
    }
}
