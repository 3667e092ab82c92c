package app.listener;

import androidx.appcompat.widget.SearchView;

import ralrorix.taala.android.activity.SearchActivity;

/**
 * Keeps a reference to the search activity it was created for.
 */
public class SearchQueryListener implements SearchView.m_2 {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }
}
