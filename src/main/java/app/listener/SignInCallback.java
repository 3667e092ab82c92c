package app.listener;

import ralrorix.taala.android.activity.SignInActivity;

/**
 * Typed with a.e.o0.v, and keeps the sign-in activity it was created for.
 */
public class SignInCallback implements a.e.k_2<a.e.o0.v> {

    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }
}
