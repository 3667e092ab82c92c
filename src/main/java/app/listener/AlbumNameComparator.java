/*
 * Orders Album objects by albumName, case-insensitively and in descending order, so a sort puts
 * "Zebra" before "Abbey". The single shared instance holds no state and can be reused across
 * sorts.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Album;
import ralrorix.taala.android.activity.LibraryActivity;

public final class AlbumNameComparator implements Comparator {

    public static final AlbumNameComparator instance = new AlbumNameComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        Album album1 = (Album) obj1;
        Album album2 = (Album) obj2;
        String tag = LibraryActivity.TAG9;
        return album2.albumName.compareToIgnoreCase(album1.albumName);
    }
}
