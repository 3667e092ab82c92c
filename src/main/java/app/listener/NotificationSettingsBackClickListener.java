/*
 * Click handler that sends every click to the notification settings activity's back handling, like
 * the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class NotificationSettingsBackClickListener implements View.OnClickListener {
   public final NotificationSettingsActivity activity;

   public NotificationSettingsBackClickListener(NotificationSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
