/*
 * Compares two Album objects by albumName, ignoring case, through one shared stateless instance
 * used when sorting album lists.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.Album;

/**
 * Orders albums by name, ignoring case.
 */
public final class AlbumTitleComparator implements Comparator {
    public static final AlbumTitleComparator INSTANCE = new AlbumTitleComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // The casts throw ClassCastException for non-Album arguments, and a null albumName on
        // either side throws NullPointerException.
        return ((Album) obj).albumName.compareToIgnoreCase(((Album) obj2).albumName);
    }
}
