/*
 * Gson token capturing ArrayList<Artist>; its ExploreArtistsFragment argument is ignored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Artist;

public class SongListTypeTokenOne extends com.google.gson.reflect.TypeToken<ArrayList<Artist>> {
    public SongListTypeTokenOne(ExploreArtistsFragment fragment) {
    }
}
