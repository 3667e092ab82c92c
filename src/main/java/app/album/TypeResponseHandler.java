/*
 * Volley error listener for requests from FavoritesFragment. It hands the error to
 * LocaleHelper.handleError with the fragment's context, the request it belongs to, and the flag
 * true.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class TypeResponseHandler implements com.android.volley.Response.ErrorListener {
    public final FavoritesFragment owner;
    public final ApiParams request;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        FavoritesFragment artistsFragment = this.owner;
        ApiParams apiParams = this.request;
        LocaleHelper.handleError(artistsFragment.context, apiParams, error, true);
    }

    /**
     * The request is stored because the error callback only receives the VolleyError.
     */
    public TypeResponseHandler(FavoritesFragment artistsFragment, ApiParams apiParams) {
        this.owner = artistsFragment;
        this.request = apiParams;
    }
}
