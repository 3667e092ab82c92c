package api;

import a.b.c.q_2;
import a.b.c.u;

import ralrorix.taala.android.singleton.App;

import app.playlist.AppLogger;

/**
 * Error listener tied to one ApiParams; logs its tag, then forwards params and error with true as
 * the last flag.
 */
public final class VolleyErrorListener implements q_2.a_2
{
    public final ApiParams request;

    public VolleyErrorListener(ApiParams apiParams)
    {
        this.request = apiParams;
    }

    @Override
    public final void a(u error)
    {
        ApiParams params = this.request;
        // The tag is empty unless add2 set it before the failure.
        AppLogger.logError(a.b.b.a.a_2.k(new StringBuilder(), params.tag, " VOLLEY_ERROR"), error.getMessage());
        a.g.e.a_2.Y(App.instance, params, error, true);
    }
}
