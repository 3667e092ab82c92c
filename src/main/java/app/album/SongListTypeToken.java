package app.album;

import java.util.ArrayList;

import app.music.model.TopSearch;
import lib.json.parser.reflect.TypeReference;

/**
 * Subclassing keeps the ArrayList<TopSearch> type at runtime so the parser can build typed lists.
 */
public class SongListTypeToken extends TypeReference<ArrayList<TopSearch>> {

    public SongListTypeToken(HomeSectionsFragment fragment) {
    }
}
