package app.listener;

import api.ApiParams;
import ralrorix.taala.android.activity.MustListenActivity;

/**
 * Keeps the failed request so it can be passed on with the error and the activity context.
 */
public final class MustListenErrorCallback implements a.b.c.q_2.a_2 {
    public final MustListenActivity activity;
    public final ApiParams request;

    public MustListenErrorCallback(MustListenActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void a(a.b.c.u error) {
        // The final true is passed unchanged for every must-listen error.
        a.g.e.a_2.Y(this.activity.context, this.request, error, true);
    }
}
