/*
 * Stateless comparator, shared through INSTANCE, that orders Song objects by songTitle from Z to A
 * and ignores case.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Song;
import ralrorix.taala.android.activity.LibraryActivity;

public final class DescendingNameComparator2 implements Comparator {
    public static final DescendingNameComparator2 INSTANCE = new DescendingNameComparator2();

    @Override
    public final int compare(Object obj, Object obj2) {
        Song song = (Song) obj;
        Song song2 = (Song) obj2;
        String str = LibraryActivity.TAG9;
        // The operands are swapped. For "apple" and "Banana", the result is positive, so "apple"
        // sorts after "Banana".
        return song2.songTitle.compareToIgnoreCase(song.songTitle);
    }
}
