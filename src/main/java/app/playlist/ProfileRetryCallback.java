/*
 * Volley error listener for profile requests. It passes the stored context and ApiParams, the
 * error and the flag true to LocaleHelper.handleError.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import api.ApiParams;
import app.util.LocaleHelper;

public final class ProfileRetryCallback implements Response.ErrorListener {
    public final Context context;
    public final ApiParams request;

    public ProfileRetryCallback(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        Context context = this.context;
        ApiParams request = this.request;
        LocaleHelper.handleError(context, request, uVar, true);
    }
}
