/*
 * Gson token for ArrayList<Artist>, used when PagedResponseHandler appends a page.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeTokenSeven extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
	public SongListTypeTokenSeven(ExploreArtistsFragment fragment) {
	}
}
