package app.album;

import java.util.ArrayList;

import app.music.model.Song;

/**
 * The constructor stores nothing from the fragment it receives.
 */
public class ListSectionHolder extends a.f.e.f0.a_2<ArrayList<Song>> {
    public ListSectionHolder(ArtistOverviewFragment artistOverviewFragment) {
    }
}
