/*
 * Volley error listener that passes its stored context, the request's params and the error to
 * LocaleHelper.handleError, with the flag set to false.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;

public final class RequestErrorListener3 implements Response.ErrorListener {
    public final Context context;
    public final ApiParams request;

    public RequestErrorListener3(Context mContext, ApiParams request) {
        this.context = mContext;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.context;
        ApiParams request = this.request;
        // The context and params are fixed at construction, so one instance serves a single
        // request.
        LocaleHelper.handleError(context, request, error, false);
    }
}
