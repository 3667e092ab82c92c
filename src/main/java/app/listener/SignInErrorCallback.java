/*
 * On a failed sign-in request, hides the loader, lets LocaleHelper.handleError report the error
 * for that request, then calls the activity's onStateChanged(false, true).
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralrorix.taala.android.activity.SignInActivity;
import api.ApiParams;
import app.util.LocaleHelper;

public final class SignInErrorCallback implements Response.ErrorListener {
    public final SignInActivity activity;
    public final ApiParams request;

    public SignInErrorCallback(SignInActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SignInActivity signInActivity = this.activity;
        ApiParams apiParams = this.request;
        signInActivity.hideLoader();
        LocaleHelper.handleError(signInActivity.activity, apiParams, error, true);
        // SignInResponseHandler makes the same onStateChanged(false, true) call, so success and
        // failure leave the screen in the same state.
        signInActivity.onStateChanged(false, true);
    }
}
