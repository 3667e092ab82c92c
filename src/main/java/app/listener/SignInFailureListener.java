/*
 * Volley error listener for sign-in that forwards the activity's inner activity field, the failed
 * request and the error to LocaleHelper.handleError with a false flag.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.SignInActivity;

public final class SignInFailureListener implements Response.ErrorListener {
    public final SignInActivity activity;
    public final ApiParams request;
    public SignInFailureListener(SignInActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        LocaleHelper.handleError(this.activity.activity, this.request, apiError, false);
    }
}
