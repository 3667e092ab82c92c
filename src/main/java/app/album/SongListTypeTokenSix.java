/*
 * Gson token for ArrayList<Artist>, used when PagedResponseHandler replaces the list.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeTokenSix extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public SongListTypeTokenSix(ExploreArtistsFragment fragment) {
    }
}
