/*
 * On each click, hands the "channel.remote.artist" channel id and the activity's
 * artistsUpdatesSwitch to NotificationSettingsActivity.setChannelEnabled, which decides the
 * channel state from that switch.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class ArtistChannelClickListener2 implements View.OnClickListener {

    public final NotificationSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationSettingsActivity a = activity;
        a.setChannelEnabled("channel.remote.artist", a.artistsUpdatesSwitch);
    }

    public ArtistChannelClickListener2(NotificationSettingsActivity activity) {
        this.activity = activity;
    }
}
