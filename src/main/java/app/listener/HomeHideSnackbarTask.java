/*
 * Runnable that ends the home screen's pending exit state. It sets exitRequested back to false and
 * then hides the exit snackbar.
 */
package app.listener;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ralrorix.taala.android.activity.HomeActivity;

public final class HomeHideSnackbarTask implements Runnable {
    public final HomeActivity activity;

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        homeActivity.exitRequested = false;
        BaseTransientBottomBar baseTransientBottomBar = homeActivity.exitSnackbar;
        // The snackbar may not have been created yet, so dismiss is called only when the field is
        // set.
        if (baseTransientBottomBar != null) {
            baseTransientBottomBar.dismiss();
        }
    }

    public HomeHideSnackbarTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
