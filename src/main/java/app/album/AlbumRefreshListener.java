/*
 * Volley error callback for the artist overview's requests. It forwards the error, the fragment's
 * context and the request's ApiParams to LocaleHelper.handleError, with the flag set to true.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class AlbumRefreshListener implements com.android.volley.Response.ErrorListener {
    public final ArtistOverviewFragment owner;
    public final ApiParams callback;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError u) {
        ArtistOverviewFragment owner = this.owner;
        ApiParams callback = this.callback;
        LocaleHelper.handleError(owner.context, callback, u, true);
    }

    public AlbumRefreshListener(ArtistOverviewFragment artistOverviewFragment, ApiParams apiParams) {
        this.owner = artistOverviewFragment;
        this.callback = apiParams;
    }
}
