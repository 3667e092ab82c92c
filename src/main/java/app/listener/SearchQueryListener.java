package app.listener;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import ralrorix.taala.android.activity.SearchActivity;
import s.b.a.db.SearchHistoryHelper;

/**
 * Keeps a reference to the search activity it was created for.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * A submitted text is kept in the local search history (ALLHISTORY), then searched.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchHistoryHelper history = new SearchHistoryHelper(activity);
        history.addSearch(query);
        history.close();
        activity.submitSearchQuery(query);
        return true;
    }

    /**
     * Cleared text submits "empty", which shows the search history. Typing alone sends nothing:
     * each search is recorded as a recent search, and answers to earlier keystrokes could
     * arrive after later ones.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            return false;
        }
        activity.submitSearchQuery("empty");
        return true;
    }
}
