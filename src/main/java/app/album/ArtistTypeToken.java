package app.album;

import app.music.model.Artist;

/**
 * Carries a single Artist, not a list. The SearchCelebFragment argument is unused.
 */
public class ArtistTypeToken extends a.f.e.f0.a_2<Artist> {
    public ArtistTypeToken(SearchCelebFragment searchCelebFragment) {
    }
}
