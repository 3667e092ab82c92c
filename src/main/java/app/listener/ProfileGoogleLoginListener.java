/*
 * Click handler on the profile screen that starts the sign-in flow from the activity's context,
 * passing "GOOGLE" as the sign-in option.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.ProfileActivity;

public final class ProfileGoogleLoginListener implements View.OnClickListener {
   public final ProfileActivity activity;

   public ProfileGoogleLoginListener(ProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ActivityNavigator.startSignInFrom(this.activity.context, "GOOGLE");
   }
}
