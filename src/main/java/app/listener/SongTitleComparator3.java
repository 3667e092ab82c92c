/*
 * Stateless comparator, shared through INSTANCE, that orders songs by title ignoring case; e.g.
 * "apple" sorts before "Banana", and "ABC" ties with "abc".
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Song;
import ralrorix.taala.android.activity.LibraryActivity;

public final class SongTitleComparator3 implements Comparator {
    public static final SongTitleComparator3 INSTANCE = new SongTitleComparator3();

    @Override
    public final int compare(Object obj, Object obj2) {
        Song first = (Song) obj;
        Song second = (Song) obj2;
        // The value read here is not used.
        String screenTag = LibraryActivity.TAG9;
        return first.songTitle.compareToIgnoreCase(second.songTitle);
    }
}
