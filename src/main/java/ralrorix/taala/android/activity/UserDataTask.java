/*
 * Stores the signed-in user from a registration reply and then leaves the sign-in screen.
 * doInBackground copies "user_detail" fields into UserPrefs and Firebase user properties, applies
 * language settings from "userdata", and then calls MusicUtils.fetchUserPreference. onPostExecute
 * runs afterwards on the main thread. It either opens HomeActivity or returns RESULT_OK to
 * whatever started SignInActivity for a result.
 */
package ralrorix.taala.android.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import app.playlist.ActivityNavigator;
import app.playlist.AppLogger;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

public class UserDataTask extends AsyncTask<Void, String, String> {
    public final SignInActivity activity;
    public final JSONObject data;

    public UserDataTask(SignInActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            // optJSONObject yields null for a missing or non-object key, and optString yields ""
            // for a missing field. A partial reply therefore stores empty strings instead of
            // throwing.
            JSONObject userDetail = data.optJSONObject("user_detail");
            if (userDetail != null) {
                UserPrefs.setRguid(userDetail.optString("rguid"));
                UserPrefs.setUserId(userDetail.optString("userid"));
                UserPrefs.setProfileImage(userDetail.optString("profileImg"));
                UserPrefs.setUserEmail(userDetail.optString("email"));
                UserPrefs.setUserName(userDetail.optString("username"));
                UserPrefs.setFullName(userDetail.optString("name"));
                UserPrefs.setDisplayName(userDetail.optString("displayname"));
                UserPrefs.setTrialUsed(userDetail.optString("trialUsed"));
                UserPrefs.setTrialDuration(userDetail.optString("trialperiod"));

                FirebaseHelper.setUserProperty("FU_username", userDetail.optString("username"));
                FirebaseHelper.setUserProperty("FU_email", userDetail.optString("email"));
                FirebaseHelper.setUserProperty("FU_image", userDetail.optString("profileImg"));
                FirebaseHelper.setUserProperty("FU_rguid", userDetail.optString("rguid"));
            }

            JSONObject userData = data.optJSONObject("userdata");
            if (userData != null) {
                // Each language block has its own try, so a bad "lang" value still lets
                // "display_lang" be applied.
                try {
                    String language = null;
                    if (userData.has("lang") && !TextUtils.isEmpty(language = userData.getString("lang"))) {
                        // "lang" holds codes, which MusicUtils converts to names before they are
                        // stored.
                        UserPrefs.setSelectedLanguageList(MusicUtils.languageCodesToNames(language));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                try {
                    String language = null;
                    if (userData.has("display_lang") && !TextUtils.isEmpty(language = userData.getString("display_lang"))) {
                        UserPrefs.setLanguageCode(language);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Sits outside the try, so it runs even when parsing the reply failed.
        MusicUtils.fetchUserPreference();
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // HomeActivity opens when nothing waits for a result (getCallingActivity is null after a
        // plain startActivity) or when the flow was an auto-started provider or sign-up. Otherwise
        // the caller gets RESULT_OK.
        if (activity.getCallingActivity() == null || "FB".equalsIgnoreCase(activity.fromSource)
                || "GOOGLE".equalsIgnoreCase(activity.fromSource) || "SIGNUP".equalsIgnoreCase(activity.fromSource)) {
            try {
                AppLogger.logDebug(SignInActivity.TAG, "onPostExecute : " + UserPrefs.getSelectedLanguageList());
                Bundle extras = new Bundle();
                // "from" carries the sign-in activity's class name, and "data" signals that user
                // data was just saved.
                extras.putString("from", activity.activity.getClass().getName());
                extras.putBoolean("data", true);
                ActivityNavigator.startActivityWithAnimationBundle(activity.activity, HomeActivity.class, extras);
                activity.activity.finish();
                return;
            } catch (Exception e) {
                // Falls back to returning a result to the caller below
            }
        }
        // Also reached when opening HomeActivity throws, so the activity still closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finishAfterTransition();
    }
}
