/*
 * Error path for SearchFragment's default-search request: LocaleHelper.handleError receives the
 * fragment context, the ApiParams kept since construction, the VolleyError and true.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class SearchErrorListener implements com.android.volley.Response.ErrorListener {
    public final SearchFragment fragment;
    public final ApiParams request;

    public SearchErrorListener(SearchFragment searchFragment, ApiParams apiParams) {
        this.fragment = searchFragment;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError uVar) {
        SearchFragment searchFragment = this.fragment;
        LocaleHelper.handleError(searchFragment.context, this.request, uVar, true);
    }
}
