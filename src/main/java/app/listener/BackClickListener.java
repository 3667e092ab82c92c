/*
 * Click handler that runs the profile screen's back action, so the clicked view acts like the
 * system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ProfileActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public BackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
