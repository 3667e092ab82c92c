/*
 * Click handler for the music recommendation switch. It asks the notification settings activity to
 * enable or disable the "channel.remote.music.recommendation" channel based on that switch.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class RecommendationChannelListener implements View.OnClickListener {
   public final NotificationSettingsActivity activity;

   public RecommendationChannelListener(NotificationSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsActivity activity = this.activity;
      activity.setChannelEnabled("channel.remote.music.recommendation", activity.musicRecommendationSwitch);
   }
}
