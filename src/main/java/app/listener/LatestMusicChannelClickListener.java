/*
 * Click handler on the notification settings screen that passes the latest-music channel id and
 * the new music alert switch to the activity's setChannelEnabled.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class LatestMusicChannelClickListener implements View.OnClickListener {
    public final NotificationSettingsActivity activity;

    public LatestMusicChannelClickListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setChannelEnabled("channel.remote.latest.music", this.activity.newMusicAlertSwitch);
    }
}
