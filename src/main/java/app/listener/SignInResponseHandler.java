/*
 * Handles the server reply to a sign-up request. On success it stores the returned rguid and
 * chains a user-preference request, whose result goes to SignInSuccessListener with the login
 * source and this response, and whose failure goes to SignInFailureListener.
 */
package app.listener;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import ralrorix.taala.android.activity.SignInActivity;
import app.music.model.UserDetail;
import api.ApiParams;
import api.RequestManager;
import app.playlist.AppLogger;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;

public final class SignInResponseHandler implements Response.Listener {
    public final SignInActivity activity;
    public final UserDetail userInfo;

    public SignInResponseHandler(SignInActivity activity, UserDetail userDetail) {
        this.activity = activity;
        this.userInfo = userDetail;
    }

    @Override
    public final void onResponse(Object obj) {
        SignInActivity signInActivity = this.activity;
        UserDetail userDetail = this.userInfo;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(signInActivity);
        String source = userDetail.source;
        // Called before the status is checked, so success and failure both reset the screen state.
        signInActivity.onStateChanged(false, true);
        AppLogger.logDebug(SignInActivity.TAG, response);
        // A missing status defaults to "0", so only an explicit "1", in any letter case, counts as
        // success.
        if (response.optString("status", "0").equalsIgnoreCase("1")) {
            JSONObject user = response.optJSONObject("user");
            if (user != null) {
                // Without a user object, the rguid saved earlier is the one sent with the request
                // below.
                UserPrefs.setRguid(user.optString("rguid"));
            }
            ApiParams request = new ApiParams<>("https://api1.musicapp.example/user-preference-v2", JSONObject.class, true);
            request.addParam("rguid", UserPrefs.getRguid());
            request.responseListener = new SignInSuccessListener(signInActivity, source, response);
            request.errorListener = new SignInFailureListener(signInActivity, request);
            RequestManager.getInstance().add2(request, "API_USER_REMOTE_PREFERENCE_V2_AFTER_REGISTER");
        } else {
            // Shows the server's msg, or "Sign up failed!" when the response has none.
            ToastHelper.showShortToast(signInActivity.activity, response.optString("msg", "Sign up failed!"));
        }
    }
}
