/*
 * Volley error callback for an ExploreArtistsFragment request: it passes the error, the original
 * request and the fragment's context to LocaleHelper.handleError.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class BrowseErrorListener implements com.android.volley.Response.ErrorListener {
    public final ExploreArtistsFragment fragment;
    public final ApiParams request;

    public BrowseErrorListener(ExploreArtistsFragment exploreArtistsFragment, ApiParams apiParams) {
        this.fragment = exploreArtistsFragment;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError uVar) {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        // The ApiParams kept since construction lets handleError receive the same request that
        // failed.
        LocaleHelper.handleError(exploreArtistsFragment.context, this.request, uVar, true);
    }
}
