/*
 * Volley error callback for the explore-artists requests. It passes the VolleyError, the
 * fragment's context and the stored ApiParams to LocaleHelper.handleError with the flag true.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ArtistErrorListener implements com.android.volley.Response.ErrorListener {
    public final ExploreArtistsFragment fragment;
    public final ApiParams params;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError u) {
        ExploreArtistsFragment fragment = this.fragment;
        ApiParams params = this.params;
        LocaleHelper.handleError(fragment.context, params, u, true);
    }

    public ArtistErrorListener(ExploreArtistsFragment fmt, ApiParams params) {
        this.fragment = fmt;
        this.params = params;
    }
}
