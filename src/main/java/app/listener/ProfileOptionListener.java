/*
 * Click handler on the profile screen that passes the activity to ActivityNavigator.openPlayStore
 * whenever the option is tapped.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.ProfileActivity;

public final class ProfileOptionListener implements View.OnClickListener {
   public final ProfileActivity activity;

   public ProfileOptionListener(ProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ActivityNavigator.openPlayStore(this.activity);
   }
}
