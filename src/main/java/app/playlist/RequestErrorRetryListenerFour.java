/*
 * A Volley error listener that passes the failure, its context and the original ApiParams request
 * to LocaleHelper.handleError. The final flag is true, matching RequestErrorRetryListener and
 * differing from RequestErrorListener2.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;

public final class RequestErrorRetryListenerFour implements Response.ErrorListener {
    public final Context mContext;
    public final ApiParams request;

    public RequestErrorRetryListenerFour(Context context, ApiParams apiParams) {
        this.mContext = context;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.mContext;
        ApiParams apiParams = this.request;
        LocaleHelper.handleError(context, apiParams, error, true);
    }
}
