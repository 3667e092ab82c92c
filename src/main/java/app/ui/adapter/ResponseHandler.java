/*
 * Reports a failed Volley request for OfflineSongAdapter by passing the error, the request's
 * ApiParams and the adapter's context to LocaleHelper.handleError with the flag set to true.
 */
package app.ui.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ResponseHandler implements Response.ErrorListener {
    public final OfflineSongAdapter adapter;
    public final ApiParams params;

    public ResponseHandler(OfflineSongAdapter offlineSongAdapter, ApiParams apiParams) {
        this.adapter = offlineSongAdapter;
        this.params = apiParams;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.adapter.context, this.params, error, true);
    }
}
