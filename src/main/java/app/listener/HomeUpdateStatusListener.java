/*
 * Checks the app update info on the home screen and offers the install snackbar once an update
 * download has finished.
 */
package app.listener;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateStatusListener implements OnSuccessListener {
    public final HomeActivity activity;

    public HomeUpdateStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeActivity homeActivity = this.activity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(homeActivity);
        // Install status 11 is DOWNLOADED in the Play Core update API; any other status, such as
        // still downloading, shows nothing.
        if (updateInfo.installStatus() == 11) {
            homeActivity.showUpdateSnackbar();
        }
    }
}
