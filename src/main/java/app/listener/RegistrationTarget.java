package app.listener;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import app.music.model.UserDetail;
import app.playlist.AppLogger;

/**
 * Carries the sign-in host, the login result and its access token (tag), and registers the
 * Facebook profile the Graph API returns.
 */
public final class RegistrationTarget implements GraphRequest.GraphJSONObjectCallback {
    public final LoginResult callback;
    public final SignInCallback host;
    public final String tag;

    public RegistrationTarget(SignInCallback host, LoginResult callback, String tag) {
        this.host = host;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Builds the UserDetail the same way as the Google flow (user name = part of the email before
     * '@', password "NEWUSER") and sends it to SignInActivity.onImageRequest.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object == null) {
            AppLogger.logDebug("FacebookGraph", String.valueOf(response.getError()));
            host.activity.hideLoader();
            return;
        }
        AppLogger.logDebug("FacebookGraph", object);
        String id = object.optString("id");
        String email = object.optString("email");
        String userName = TextUtils.isEmpty(email) || email.indexOf('@') < 0 ? id : email.substring(0, email.indexOf('@'));
        String birthday = object.optString("birthday");
        String yearOfBirth = birthday.length() >= 4 ? birthday.substring(birthday.length() - 4) : "";
        String profileImage = "https://graph.facebook.com/" + id + "/picture?type=large";
        host.activity.onImageRequest(new UserDetail(object.optString("name"), userName, "Facebook", id, email, "NEWUSER",
                profileImage, object.optString("gender"), yearOfBirth, "", tag, ""));
    }
}
