/*
 * Click handler on the profile screen that calls ActivityNavigator.startSignInFrom with the
 * activity's context and the "SIGNUP" argument.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.ProfileActivity;

public final class SignupClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startSignInFrom(activity.context, "SIGNUP");
    }

    public SignupClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
