/*
 * Success callback for the sign-in request. It reads the reply's status field and either passes
 * the reply to the fragment's listener or resets the listener's state and shows the message as a
 * toast.
 */
package app.album;

import org.json.JSONObject;

import app.playlist.ToastHelper;

public final class SignInResponseListener implements com.android.volley.Response.Listener {
    public final SignInFragment fragment;

    public SignInResponseListener(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        SignInFragment signInFragment;
        JSONObject jSONObject = (JSONObject) obj;
        signInFragment = this.fragment;
        // A missing status defaults to "0", so only an explicit "1" counts as success.
        if (jSONObject.optString("status", "0").equalsIgnoreCase("1")) {
            signInFragment.listener.onResponse("SIGNIN", new JSONObject(), jSONObject);
            return;
        }
        try {
            // Wrapped so that a failure in the listener still lets the error toast show.
            signInFragment.listener.onStateChanged(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastHelper.showShortToast(signInFragment.context, jSONObject.optString("msg", "Sign In failed!"));
    }
}
