package app.playlist;

import java.util.ArrayList;

import app.music.model.Song;

/**
 * Subclassing fixes the type argument ArrayList<Song> in the class, so it can be read at runtime
 * despite erasure.
 */
public final class SongListTypeToken extends a.f.e.f0.a_2<ArrayList<Song>> {
}
