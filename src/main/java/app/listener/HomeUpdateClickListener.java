package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.HomeActivity;

public final class HomeUpdateClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeUpdateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        a.f.a.f.a.a.b updateManager = this.activity.appUpdateManager;
        // The update manager may not exist yet. A tap then does nothing.
        if (updateManager != null) {
            updateManager.a();
        }
    }
}
