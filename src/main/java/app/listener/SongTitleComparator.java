/*
 * Compares two Song objects by songTitleEn, ignoring case, through one shared instance used to
 * sort song lists.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Song;

/**
 * Orders songs by title, ignoring case.
 */
public final class SongTitleComparator implements Comparator {
    public static final SongTitleComparator INSTANCE = new SongTitleComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // A null songTitleEn on either song throws NullPointerException.
        return ((Song) obj).songTitleEn.compareToIgnoreCase(((Song) obj2).songTitleEn);
    }
}
