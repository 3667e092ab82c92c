/*
 * Click handler on the notification settings screen that toggles the remote artist channel through
 * the activity, using its artist updates switch.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class ArtistChannelClickListener implements View.OnClickListener {
    /**
     * The activity whose setChannelEnabled and switch are used on every click.
     */
    public final NotificationSettingsActivity activity;

    public ArtistChannelClickListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the artist channel id and artistsUpdatesSwitch to setChannelEnabled.
        this.activity.setChannelEnabled("channel.remote.artist", this.activity.artistsUpdatesSwitch);
    }
}
