/*
 * On each click, passes the "channel.remote.music.recommendation" channel id and the activity's
 * musicRecommendationSwitch to setChannelEnabled, which sets that notification channel from the
 * switch.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class RecommendationChannelClickListener implements View.OnClickListener {

    public final NotificationSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationSettingsActivity a = activity;
        a.setChannelEnabled("channel.remote.music.recommendation", a.musicRecommendationSwitch);
    }

    public RecommendationChannelClickListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }
}
