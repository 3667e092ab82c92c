/*
 * Error listener for a search request. It first replaces the results area with a
 * NoResultsFragment. It then passes the error and the failed request to LocaleHelper.handleError
 * using the search screen's context.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import api.ApiParams;
import app.album.NoResultsFragment;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.SearchActivity;

public final class SearchErrorListener implements Response.ErrorListener {
    public final SearchActivity activity;
    public final ApiParams request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        SearchActivity searchActivity = this.activity;
        ApiParams apiParams = this.request;
        Objects.requireNonNull(searchActivity);
        // The empty-results fragment is shown before the shared handler runs, so the screen
        // changes even if the handler shows nothing itself.
        searchActivity.showFragment(new NoResultsFragment());
        LocaleHelper.handleError(searchActivity.searchContext, apiParams, error, true);
    }

    public SearchErrorListener(SearchActivity searchActivity, ApiParams apiParams) {
        this.activity = searchActivity;
        this.request = apiParams;
    }
}
