package app.listener;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import ralrorix.taala.android.activity.SearchActivity;

/**
 * Keeps a reference to the search activity it was created for.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.submitSearchQuery(query);
        return true;
    }

    /**
     * Searches as the user types; cleared text submits "empty", which shows the search history.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        activity.submitSearchQuery(TextUtils.isEmpty(newText) ? "empty" : newText);
        return true;
    }
}
