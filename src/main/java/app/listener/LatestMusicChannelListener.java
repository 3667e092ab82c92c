/*
 * Click handler for the new music alert switch. It asks the notification settings activity to
 * enable or disable the "channel.remote.latest.music" channel based on that switch.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class LatestMusicChannelListener implements View.OnClickListener {
   public final NotificationSettingsActivity activity;

   public LatestMusicChannelListener(NotificationSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsActivity activity = this.activity;
      activity.setChannelEnabled("channel.remote.latest.music", activity.newMusicAlertSwitch);
   }
}
