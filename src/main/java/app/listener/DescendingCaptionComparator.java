/*
 * Orders Album objects by albumName in reverse alphabetical order, ignoring case. The shared
 * INSTANCE keeps no state.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Album;
import ralrorix.taala.android.activity.LibraryActivity;

public final class DescendingCaptionComparator implements Comparator {

    public static final DescendingCaptionComparator INSTANCE = new DescendingCaptionComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Album album = (Album) obj;
        Album album2 = (Album) obj2;
        String str = LibraryActivity.TAG9;
        // The second argument is compared against the first, which gives descending order: "Zen"
        // sorts before "abba".
        return album2.albumName.compareToIgnoreCase(album.albumName);
    }
}
