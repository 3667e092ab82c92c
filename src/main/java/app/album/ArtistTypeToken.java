/*
 * Gson type token for a single Artist; the fragment argument is not stored.
 */
package app.album;

import app.music.model.Artist;

public class ArtistTypeToken extends com.google.gson.reflect.TypeToken<Artist> {
    public ArtistTypeToken(SearchCelebFragment searchCelebFragment) {
    }
}
