package app.download;

import a.b.c.q_2;
import a.b.c.u;

import ralrorix.taala.android.singleton.App;

import api.ApiParams;

/**
 * Forwards errors with false as the last flag, unlike VolleyErrorListener's true, and logs
 * nothing.
 */
public final class ApiErrorListener implements q_2.a_2 {
    public final ApiParams params;

    @Override
    public final void a(u error) {
        a.g.e.a_2.Y(App.instance, this.params, error, false);
    }

    public ApiErrorListener(ApiParams apiParams) {
        this.params = apiParams;
    }
}
