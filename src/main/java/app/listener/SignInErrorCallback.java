package app.listener;

import ralrorix.taala.android.activity.SignInActivity;
import api.ApiParams;

public final class SignInErrorCallback implements a.b.c.q_2.a_2 {
    public final SignInActivity activity;
    public final ApiParams request;

    public SignInErrorCallback(SignInActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void a(a.b.c.u error) {
        SignInActivity signInActivity = this.activity;
        ApiParams apiParams = this.request;
        // Hides the loader before passing the error on and resets state last, so the screen is
        // usable again whatever follows.
        signInActivity.hideLoader();
        a.g.e.a_2.Y(signInActivity.activity, apiParams, error, true);
        signInActivity.onStateChanged(false, true);
    }
}
