/*
 * Orders Artist objects by name ignoring case through a shared stateless instance; a non-Artist
 * argument or null name throws.
 */
package app.album;

import app.music.model.Artist;
import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Artist artist = (Artist) obj;
        Artist artist2 = (Artist) obj2;
        String str = ExploreArtistsFragment.TAG;
        return artist.name.compareToIgnoreCase(artist2.name);
    }
}
