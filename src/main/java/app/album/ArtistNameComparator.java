/*
 * Stateless comparator, shared through INSTANCE, for sorting Artist objects by name.
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class ArtistNameComparator implements Comparator {
    public static final ArtistNameComparator INSTANCE = new ArtistNameComparator();

    // Descending order by name
    @Override
    public final int compare(Object obj, Object obj2) {
        // The operands are swapped, so comparing "abba" with "Zed" returns a positive value and
        // "Zed" sorts first.
        return ((Artist) obj2).name.compareToIgnoreCase(((Artist) obj).name);
    }
}
