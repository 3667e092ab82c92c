package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

/**
 * PagedResponseHandler reads its b field as the Type for the first-page ArrayList<Artist>.
 */
public class SongListTypeTokenSix extends a.f.e.f0.a_2<ArrayList<Artist>> {
    public SongListTypeTokenSix(ExploreArtistsFragment fragment) {
    }
}
