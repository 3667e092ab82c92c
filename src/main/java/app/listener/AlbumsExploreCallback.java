/*
 * Volley error listener for an albums-explore request that hands the failure, the request's
 * ApiParams and the activity's context to LocaleHelper.handleError.
 */
package app.listener;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsExploreCallback implements Response.ErrorListener {
    public final AlbumsExploreActivity activity;
    /**
     * The parameters of the failed request, forwarded to the error handler together with the
     * error.
     */
    public final ApiParams item;

    public AlbumsExploreCallback(AlbumsExploreActivity albumsexpolre, ApiParams item) {
        this.activity = albumsexpolre;
        this.item = item;
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        AlbumsExploreActivity activity = this.activity;
        ApiParams item = this.item;
        LocaleHelper.handleError(activity.context, item, uVar, true);
    }
}
