/*
 * Receives the result of an app update check and, when allowed, launches the update flow from the
 * home screen.
 */
package app.listener;

import android.content.IntentSender;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateResultListener implements OnSuccessListener {
    public final HomeActivity activity;

    public HomeUpdateResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeActivity homeActivity = this.activity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(homeActivity);
        try {
            // In the Play Core update API, 2 is UPDATE_AVAILABLE and type 0 is FLEXIBLE; 551 is
            // the request code the activity result for this flow carries. A failed intent launch
            // is only printed.
            if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(0)) {
                homeActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, homeActivity, 551);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
