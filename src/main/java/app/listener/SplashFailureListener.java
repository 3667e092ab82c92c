/*
 * Volley error listener for the splash screen that hands the activity, failed request and error to
 * LocaleHelper.handleError with a false flag, as the sign-in listener does.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.SplashActivity;

public final class SplashFailureListener implements Response.ErrorListener {
    public final SplashActivity activity;
    public final ApiParams request;
    public SplashFailureListener(SplashActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        LocaleHelper.handleError(this.activity, this.request, apiError, false);
    }
}
