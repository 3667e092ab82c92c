/*
 * Error listener for a search history request. It passes the adapter's context, the failed request
 * and the Volley error to LocaleHelper.handleError, with that call's flag set to true.
 */
package app.ui.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.LocaleHelper;

import api.ApiParams;

public class SearchResultCallback implements Response.ErrorListener {
    public final SearchHistoryAdapter2 history;
    public final ApiParams request;

    public SearchResultCallback(SearchHistoryAdapter2 searchHistoryAdapter2, ApiParams apiParams) {
        this.history = searchHistoryAdapter2;
        this.request = apiParams;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.history.context, this.request, error, true);
    }
}
