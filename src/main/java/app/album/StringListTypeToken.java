/*
 * Gson type token for ArrayList<String>, used for recent searches.
 */
package app.album;

import java.util.ArrayList;

public class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    public StringListTypeToken(SearchFragment searchFragment) {
    }
}
