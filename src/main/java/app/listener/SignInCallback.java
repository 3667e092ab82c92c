/*
 * Facebook login callback for the sign-in screen. On success it sends an asynchronous Graph API
 * "me" request for a fixed set of profile fields. Its response goes to RegistrationTarget together
 * with this callback, the login result and the access token. Cancellation and errors are logged
 * and hide the loader.
 */
package app.listener;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.SignInActivity;

public class SignInCallback implements FacebookCallback<LoginResult> {

    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the Graph API for the profile of the signed-in user; RegistrationTarget registers it.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.showLoader(false);
        String token = loginResult.getAccessToken().getToken();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new RegistrationTarget(this, loginResult, token));
        Bundle parameters = new Bundle();
        // Lists the profile fields to request; the Graph API returns only requested fields, beyond
        // id.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // Returns at once; the profile arrives later at RegistrationTarget.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        AppLogger.logDebug("FacebookLogin", "cancelled");
        activity.hideLoader();
    }

    @Override
    public void onError(FacebookException error) {
        AppLogger.logException(error);
        activity.hideLoader();
    }
}
