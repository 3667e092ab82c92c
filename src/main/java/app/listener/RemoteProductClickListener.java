/*
 * Click handler on the notification settings screen that passes the product channel id and the
 * product updates switch to setChannelEnabled, the same call ProductChannelClickListener makes.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.NotificationSettingsActivity;

public final class RemoteProductClickListener implements View.OnClickListener {
    public final NotificationSettingsActivity activity;

    public RemoteProductClickListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setChannelEnabled("channel.remote.product", this.activity.productUpdatesSwitch);
    }
}
