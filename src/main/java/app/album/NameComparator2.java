/*
 * Sorts Artist objects by name, ignoring case, through one shared INSTANCE with no state; for
 * example "adele" sorts before "Bono".
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class NameComparator2 implements Comparator {
    public static final NameComparator2 INSTANCE = new NameComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Artist artist1 = (Artist) obj;
        Artist artist2 = (Artist) obj2;
        String str = ExploreArtistsFragment.TAG;
        return artist1.name.compareToIgnoreCase(artist2.name);
    }
}
