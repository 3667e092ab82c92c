/*
 * Volley error handler for a playlist detail request. It passes the error and the original request
 * to LocaleHelper.handleError, then calls showPlaylistInfo, the same call the success path in
 * TrackDetailLoader makes.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class RefreshListener implements com.android.volley.Response.ErrorListener {
    public final PlaylistDetailFragment owner;
    public final ApiParams request;

    public RefreshListener(PlaylistDetailFragment fragment, ApiParams request) {
        super();
        owner = fragment;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        final PlaylistDetailFragment host = this.owner;

        LocaleHelper.handleError(host.context, request, error, true);
        host.showPlaylistInfo();
    }
}
