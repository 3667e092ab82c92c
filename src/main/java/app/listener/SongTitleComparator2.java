/*
 * Orders Album objects by albumName in ascending order, ignoring case, so "abbey" sorts before
 * "Blue". The single shared instance holds no state.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Album;
import ralrorix.taala.android.activity.LibraryActivity;

public final class SongTitleComparator2 implements Comparator {

    public static final SongTitleComparator2 instance = new SongTitleComparator2();

    @Override
    public final int compare(Object obj1, Object obj2) {
        Album album1 = (Album) obj1;
        Album album2 = (Album) obj2;
        String tag = LibraryActivity.TAG9;
        return album1.albumName.compareToIgnoreCase(album2.albumName);
    }
}
