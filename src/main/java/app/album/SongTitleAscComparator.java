/*
 * Orders artists by name in ascending order with compareToIgnoreCase, so "abba" and "ABBA" compare
 * equal. Use the shared INSTANCE.
 */
package app.album;

import java.util.Comparator;

import app.music.model.Artist;

public final class SongTitleAscComparator implements Comparator<Artist> {

    public static final SongTitleAscComparator INSTANCE = new SongTitleAscComparator();

    @Override
    public final int compare(Artist song1, Artist song2) {
        return song1.name.compareToIgnoreCase(song2.name);
    }
}
