/*
 * Adapts a Volley error callback by passing the stored context, the failed request's parameters
 * and the error to LocaleHelper.handleError, always with the last argument set to true.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.VolleyError;
import api.ApiParams;
import com.android.volley.Response;
import app.util.LocaleHelper;

public final class ContextRequestErrorListener implements Response.ErrorListener {
    public final Context context;
    public final ApiParams request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.context;
        ApiParams request = this.request;
        LocaleHelper.handleError(context, request, error, true);
    }

    public ContextRequestErrorListener(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }
}
