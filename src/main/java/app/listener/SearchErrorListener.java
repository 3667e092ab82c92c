package app.listener;

import java.util.Objects;

import api.ApiParams;
import app.album.NoResultsFragment;
import lib.helpers.errors.LocaleHelper;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.SearchActivity;

public final class SearchErrorListener implements NetworkResponse.ErrorCallback {
    public final SearchActivity activity;
    public final ApiParams request;

    @Override
    public final void onError(NetworkError error) {
        SearchActivity searchActivity = this.activity;
        ApiParams apiParams = this.request;
        Objects.requireNonNull(searchActivity);
        // The no-results view is shown first, then the error goes to the shared handler with
        // context6.
        searchActivity.showFragment(new NoResultsFragment());
        LocaleHelper.handleApiError(searchActivity.context6, apiParams, error, true);
    }

    public SearchErrorListener(SearchActivity searchActivity, ApiParams apiParams) {
        this.activity = searchActivity;
        this.request = apiParams;
    }
}
