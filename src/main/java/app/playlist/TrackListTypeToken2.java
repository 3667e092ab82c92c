package app.playlist;

import java.util.ArrayList;

import app.music.model.Song;

/**
 * Empty subclass that keeps ArrayList<Song> in its generic superclass, which erasure would
 * otherwise lose.
 */
public final class TrackListTypeToken2 extends a.f.e.f0.a_2<ArrayList<Song>> {
}
