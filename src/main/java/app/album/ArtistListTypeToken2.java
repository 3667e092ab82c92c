package app.album;

import java.util.ArrayList;

import app.music.model.Album;

/**
 * Captures ArrayList<Album> whatever the name says; subclassing keeps that type past erasure.
 */
public class ArtistListTypeToken2 extends a.f.e.f0.a_2<ArrayList<Album>> {
    public ArtistListTypeToken2(ArtistsFragment artistsFragment) {
    }
}
