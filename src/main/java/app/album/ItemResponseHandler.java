/*
 * Volley error listener for requests from ExploreArtistsFragment. It hands the error to
 * LocaleHelper.handleError with the fragment's context, the request it belongs to, and the flag
 * true.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ItemResponseHandler implements com.android.volley.Response.ErrorListener {
    public final ExploreArtistsFragment owner;
    public final ApiParams request;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ExploreArtistsFragment owner = this.owner;
        ApiParams request = this.request;
        LocaleHelper.handleError(owner.context, request, error, true);
    }

    /**
     * The request is stored at creation because the error callback only receives the VolleyError.
     */
    public ItemResponseHandler(ExploreArtistsFragment owner, ApiParams request) {
        this.owner = owner;
        this.request = request;
    }
}
