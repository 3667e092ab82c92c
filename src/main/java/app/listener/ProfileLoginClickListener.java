/*
 * On the profile screen, a click sends a user who has an rguid to the premium purchase screen with
 * the source tag "Profile", and sends anyone else to sign-in.
 */
package app.listener;

import android.view.View;

import java.util.Objects;

import app.playlist.ActivityNavigator;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.ProfileActivity;

public final class ProfileLoginClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLoginClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        if (UserPrefs.hasRguid()) {
            // Started for a result, so ProfileActivity receives the outcome of the purchase flow
            // back.
            ActivityNavigator.startPremiumPurchaseForResult(profileActivity, "Profile");
        } else {
            ActivityNavigator.startSignIn(profileActivity);
        }

    }

}
