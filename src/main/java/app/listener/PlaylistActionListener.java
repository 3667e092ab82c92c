package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

/**
 * Error listener of the my-playlists request: passes the failed request and the error on with the
 * activity's context.
 */
public final class PlaylistActionListener implements Response.ErrorListener {
    public final MyPlaylistsHomeActivity activity;
    public final ApiParams request;

    public PlaylistActionListener(MyPlaylistsHomeActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.activity.context, this.request, error, true);
    }
}
