/*
 * Shared comparator that casts both arguments to Artist and sorts them by name, ignoring case;
 * non-Artist elements throw ClassCastException.
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class AlbumNameComparator implements Comparator {
    public static final AlbumNameComparator INSTANCE = new AlbumNameComparator();

    // Descending order by name
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Artist) obj2).name.compareToIgnoreCase(((Artist) obj).name);
    }
}
