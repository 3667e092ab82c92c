/*
 * A Volley error listener that hands the failure, the context and the original ApiParams request
 * to LocaleHelper.handleError. It passes false as the last flag, where this package's retry
 * listeners pass true.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;

public final class RequestErrorListener2 implements Response.ErrorListener {
    public final Context mContext;
    public final ApiParams request;

    public RequestErrorListener2(Context context, ApiParams apiParams) {
        this.mContext = context;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.mContext;
        ApiParams apiParams = this.request;
        LocaleHelper.handleError(context, apiParams, error, false);
    }
}
