package app.listener;

import api.ApiParams;
import app.common.helper.LocaleHelper;
import ralrorix.taala.android.activity.SignInActivity;

/**
 * Sign-in error callback; passes the error and original request to LocaleHelper with the flag
 * false.
 */
public final class SignInFailureListener implements a.b.c.q_2.a_2 {
    public final SignInActivity activity;
    public final ApiParams request;
    public SignInFailureListener(SignInActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void a(a.b.c.u apiError) {
        LocaleHelper.handleApiError(this.activity.activity, this.request, apiError, false);
    }
}
