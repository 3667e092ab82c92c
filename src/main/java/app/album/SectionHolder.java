package app.album;

import app.music.model.Playlist;

/**
 * The constructor stores nothing from the fragment it receives.
 */
public class SectionHolder extends a.f.e.f0.a_2<Playlist> {
    public SectionHolder(PlaylistDetailFragment activity) {
    }
}
