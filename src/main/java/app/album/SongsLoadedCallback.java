/*
 * Volley error handler for an album request that only forwards the fragment's context, the request
 * and the error to LocaleHelper.handleError, leaving the song list untouched.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class SongsLoadedCallback implements com.android.volley.Response.ErrorListener {
    public final AlbumFragment owner;
    public final ApiParams request;

    public SongsLoadedCallback(AlbumFragment fragment, ApiParams request) {
        super();
        owner = fragment;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        LocaleHelper.handleError(owner.context, request, error, true);
    }
}
