/*
 * Gson type token for reading a list of TopSearch items; the fragment argument is not stored.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.TopSearch;
import com.google.gson.reflect.TypeToken;

public class SongListTypeToken extends TypeToken<ArrayList<TopSearch>> {

    public SongListTypeToken(HomeSectionsFragment fragment) {
    }
}
