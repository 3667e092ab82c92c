/*
 * Gson type token for ArrayList<TrendingSearch>, used for the trending array; the fragment
 * argument is not stored.
 */
package app.album;

import java.util.ArrayList;

import app.model.TrendingSearch;

public class SearchResultListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TrendingSearch>> {
    public SearchResultListTypeToken(SearchFragment searchFragment) {
    }
}
