/*
 * Orders Song objects by songTitleEn in reverse alphabetical order, ignoring case. A single
 * stateless INSTANCE is shared.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Song;
import ralrorix.taala.android.activity.LibraryActivity;

public final class DescendingSongTitleComparator implements Comparator {

    public static final DescendingSongTitleComparator INSTANCE = new DescendingSongTitleComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Song song = (Song) obj;
        Song song2 = (Song) obj2;
        String str = LibraryActivity.TAG9;
        // Swapped arguments give descending order, so "Zeta" comes before "alpha".
        return song2.songTitleEn.compareToIgnoreCase(song.songTitleEn);
    }
}
