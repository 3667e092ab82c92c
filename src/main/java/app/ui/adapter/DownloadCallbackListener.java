/*
 * Volley error callback for requests made from OfflineAlbumAdapter. Each failure is passed to
 * LocaleHelper.handleError together with the adapter's context and the request's ApiParams, with
 * the flag set to true.
 */
package app.ui.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;

public final class DownloadCallbackListener implements Response.ErrorListener {
    public final OfflineAlbumAdapter adapter;
    public final ApiParams params;

    @Override
    public final void onErrorResponse(VolleyError result) {
        LocaleHelper.handleError(this.adapter.context, this.params, result, true);
    }

    public DownloadCallbackListener(OfflineAlbumAdapter adapter, ApiParams params) {
        this.adapter = adapter;
        this.params = params;
    }
}
