package app.listener;

import java.util.Objects;

import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateStatusListener implements a.f.a.f.a.h.b {
    public final HomeActivity activity;

    public HomeUpdateStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object obj) {
        HomeActivity homeActivity = this.activity;
        a.f.a.f.a.a.a_2 updateInfo = (a.f.a.f.a.a.a_2) obj;
        Objects.requireNonNull(homeActivity);
        // Only status value 11 shows the snackbar. Every other status is ignored.
        if (updateInfo.b == 11) {
            homeActivity.showUpdateSnackbar();
        }
    }
}
