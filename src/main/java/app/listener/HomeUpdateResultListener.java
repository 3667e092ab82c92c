package app.listener;

import android.content.IntentSender;

import java.util.Objects;

import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateResultListener implements a.f.a.f.a.h.b {
    public final HomeActivity activity;

    public HomeUpdateResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object obj) {
        HomeActivity homeActivity = this.activity;
        a.f.a.f.a.a.a_2 updateInfo = (a.f.a.f.a.a.a_2) obj;
        Objects.requireNonNull(homeActivity);
        try {
            // Both checks are required: status value 2 and a non-null result for option 0.
            // Otherwise nothing starts.
            if (updateInfo.a == 2 && updateInfo.a(a.f.a.f.a.a.c.c(0)) != null) {
                homeActivity.appUpdateManager.d(updateInfo, 0, homeActivity, 551);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
