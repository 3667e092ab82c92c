/*
 * Runs the splash hand-off: it may fire a geo-IP lookup through the shared RequestManager,
 * triggers user-preference loading and a background task, then routes to the home screen or the
 * sign-in flow depending on the stored rguid. It finishes by closing the splash activity.
 */
package app.listener;

import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.album.SignInOptionsFragment;
import app.playlist.ActivityNavigator;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

import ralrorix.taala.android.activity.HomeActivity;
import ralrorix.taala.android.activity.SignInActivity;
import ralrorix.taala.android.activity.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final SplashActivity splashActivity;

    /**
     * Queues the geo-IP request when MusicUtils allows it, runs the start-up
     * task, then opens HomeActivity if UserPrefs has an rguid or
     * SignInActivity otherwise, and finishes the splash screen.
     */
    @Override
    public final void run() {
        SplashActivity activity = splashActivity;
        // Without a network the geo request is skipped entirely, but the preference load,
        // background task and navigation below still run.
        if (MusicUtils.isNetworkAvailable()) {
            ApiParams<JSONObject> geoRequest = new ApiParams<JSONObject>("https://api.streaming.example/getIPLocation/", JSONObject.class, true);
            geoRequest.responseListener = GeoLocationSaver.INSTANCE;
            geoRequest.errorListener = new SplashFailureListener(activity, geoRequest);

            RequestManager.getInstance().add2(geoRequest, "API_GEO_IP");
        }

        MusicUtils.fetchUserPreference();

        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        new SplashActivity.IpLookupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        if (UserPrefs.hasRguid()) {
            ActivityNavigator.startActivity(activity, HomeActivity.class);
        } else {
            Bundle navBundle = new Bundle();
            // Passes SignInOptionsFragment's simple class name under the load key.
            navBundle.putString("load", SignInOptionsFragment.class.getSimpleName());
            ActivityNavigator.startActivityWithAnimationBundle(activity, SignInActivity.class, navBundle);
        }

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        activity.finish();
    }

    public SplashRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
