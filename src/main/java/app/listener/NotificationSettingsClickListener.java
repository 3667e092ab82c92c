/*
 * Click handler on the profile screen that opens NotificationSettingsActivity through
 * ActivityNavigator.startActivityWithAnimation, using the profile activity's context.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.NotificationSettingsActivity;
import ralrorix.taala.android.activity.ProfileActivity;

public final class NotificationSettingsClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithAnimation(activity.context, NotificationSettingsActivity.class);
    }

    public NotificationSettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
