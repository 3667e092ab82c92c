package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ProfileErrorListener implements a.b.c.q_2.a_2 {
    @Override
    public final void a(a.b.c.u error) {
        // The fragment's listener is called first; the error and request params then go to
        // LocaleHelper.handleError.
        fragment.listener.j(false, false);
        LocaleHelper.handleError(fragment.context, callback, error, true);

    }

    public final SignInFragment fragment;
    public final ApiParams callback;

    public ProfileErrorListener(SignInFragment fragment, ApiParams callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
