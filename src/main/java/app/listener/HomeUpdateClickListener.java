/*
 * Finishes an in-app update when its prompt is clicked.
 */
package app.listener;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeUpdateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.activity.appUpdateManager;
        // completeUpdate asks the update manager to install an update that has already downloaded;
        // a null manager makes the click do nothing.
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }
}
