/*
 * Orders artists by name in descending order by swapping the arguments to compareToIgnoreCase, so
 * "Zed" sorts before "amy". Shared through INSTANCE.
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class SongTitleDescComparator implements Comparator<Artist> {

    public static final SongTitleDescComparator INSTANCE = new SongTitleDescComparator();

    @Override
    public final int compare(Artist song1, Artist song2) {
        return song2.name.compareToIgnoreCase(song1.name);
    }
}
