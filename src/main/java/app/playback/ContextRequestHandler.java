/*
 * Volley error listener that passes a failed request's error to LocaleHelper.handleError, together
 * with the context and request parameters it was built with, and with the last flag set to true.
 */
package app.playback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ContextRequestHandler implements Response.ErrorListener {
    public final Context context;
    public final ApiParams request;

    public ContextRequestHandler(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.context, this.request, error, true);
    }
}
