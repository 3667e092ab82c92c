/*
 * Click handler on the instrument tracks screen that opens ProfileActivity through
 * ActivityNavigator.startActivity with the activity's context; the tapped view is ignored.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.InstrumentTracksActivity;
import ralrorix.taala.android.activity.ProfileActivity;

public final class ProfileNavigateClickListener implements View.OnClickListener {
    public final InstrumentTracksActivity activity;
    public ProfileNavigateClickListener(InstrumentTracksActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        ActivityNavigator.startActivity(this.activity.context, ProfileActivity.class);
    }
}
