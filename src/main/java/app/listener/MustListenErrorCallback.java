/*
 * Passes a failed Volley request on the must-listen screen, with the ApiParams that produced it,
 * to LocaleHelper.handleError using the activity's context and true as the last argument.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenErrorCallback implements Response.ErrorListener {
    public final MustListenActivity activity;
    public final ApiParams request;

    public MustListenErrorCallback(MustListenActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.activity.context, this.request, error, true);
    }
}
