/*
 * Applies each edit of the search text as a filter on the adapter that matches the fragment's
 * current type.
 */
package app.album;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    public final ExploreArtistsFragment owner;

    public SearchTextWatcher(ExploreArtistsFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // type is compared case-insensitively with four fixed values, and the values differ, so at
        // most one adapter is filtered. An unmatched type filters nothing. type must not be null,
        // or calling equalsIgnoreCase on it throws.
        if (owner.type.equalsIgnoreCase("instrumental")) {
            owner.instrumentalAdapter.getFilter().filter(s);
        }
        if (owner.type.equalsIgnoreCase("vocalist")) {
            owner.vocalistAdapter.getFilter().filter(s);
        }
        if (owner.type.equalsIgnoreCase("instrumentalists")) {
            owner.instrumentalistAdapter.getFilter().filter(s);
        }
        if (owner.type.equalsIgnoreCase("artists")) {
            owner.artistAdapter.getFilter().filter(s);
        }
    }
}
