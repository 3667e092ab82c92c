/*
 * Opens stream quality settings from the profile screen, depending on the user's state. Premium
 * users go straight to the stream quality screen. Users with an rguid who are not premium get the
 * premium purchase flow, tagged "Stream quality". Everyone else is sent to sign in first.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.ProfileActivity;
import ralrorix.taala.android.activity.StreamQualityActivity;

public final class ProfileStreamQualityListener implements View.OnClickListener {
   public final ProfileActivity activity;

   public ProfileStreamQualityListener(ProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ProfileActivity activity = this.activity;
      // Premium is checked before rguid, so a premium user never reaches the purchase or sign-in
      // branches.
      if (UserPrefs.isPremiumState()) {
         ActivityNavigator.startActivityWithAnimation(activity.context, StreamQualityActivity.class);
      } else if (UserPrefs.hasRguid()) {
         ActivityNavigator.startPremiumPurchaseForResult(activity, "Stream quality");
      } else {
         ActivityNavigator.startSignIn(activity);
      }
   }
}
