/*
 * Handles a failed profile request for the sign-in screen: it first reports a state change with
 * both flags false to the fragment's listener, then hands the error to LocaleHelper.handleError
 * with the stored ApiParams and the fragment's context.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.listener.onStateChanged(false, false);
        LocaleHelper.handleError(fragment.context, callback, error, true);

    }

    public final SignInFragment fragment;
    public final ApiParams callback;

    public ProfileErrorListener(SignInFragment fragment, ApiParams callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
