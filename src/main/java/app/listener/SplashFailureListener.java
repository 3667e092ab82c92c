package app.listener;

import api.ApiParams;
import app.common.helper.LocaleHelper;
import ralrorix.taala.android.activity.SplashActivity;

/**
 * Splash error callback; passes the error and original request to LocaleHelper with the flag
 * false.
 */
public final class SplashFailureListener implements a.b.c.q_2.a_2 {
    public final SplashActivity activity;
    public final ApiParams request;
    public SplashFailureListener(SplashActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void a(a.b.c.u apiError) {
        LocaleHelper.handleApiError(this.activity, this.request, apiError, false);
    }
}
