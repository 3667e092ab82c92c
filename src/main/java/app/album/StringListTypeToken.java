package app.album;

import java.util.ArrayList;

/**
 * Carries ArrayList<String>, used to parse "recentsearch". The SearchFragment argument is unused.
 */
public class StringListTypeToken extends a.f.e.f0.a_2<ArrayList<String>> {
    public StringListTypeToken(SearchFragment searchFragment) {
    }
}
