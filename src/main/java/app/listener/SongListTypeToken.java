package app.listener;

import java.util.ArrayList;

import app.music.model.Song;
import lib.services.json.types.GenericType;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Carries the ArrayList<Song> type for generic JSON parsing; the activity argument is unused.
 */
public class SongListTypeToken extends GenericType<ArrayList<Song>> {
    public SongListTypeToken(LibraryActivity activity) {
    }
}
