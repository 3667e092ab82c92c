/*
 * Orders Artist objects by name in reverse alphabetical order, ignoring case, by comparing the
 * second name to the first.
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class SongTitleComparator implements Comparator {
    public static final SongTitleComparator INSTANCE = new SongTitleComparator();

    @Override
    public final int compare(Object first, Object second) {
        Artist firstArtist = (Artist) first;
        Artist secondArtist = (Artist) second;
        String tag = ExploreArtistsFragment.TAG;
        // For "Asha" and "Kishore" this returns a positive value, so Kishore sorts first; every
        // element must be an Artist with a non-null name.
        return secondArtist.name.compareToIgnoreCase(firstArtist.name);
    }
}
