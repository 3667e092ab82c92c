package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

/**
 * PagedResponseHandler reads its b field as the Type for appended ArrayList<Artist> pages.
 */
public class SongListTypeTokenSeven extends a.f.e.f0.a_2<ArrayList<Artist>> {
	public SongListTypeTokenSeven(ExploreArtistsFragment fragment) {
	}
}
