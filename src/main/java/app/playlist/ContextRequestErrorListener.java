package app.playlist;

import android.content.Context;

import a.b.c.u;
import api.ApiParams;

/**
 * On a request error, passes the context, the failed request, the error and a true flag on to a
 * shared routine.
 */
public final class ContextRequestErrorListener implements a.b.c.q_2.a_2 {
    public final Context context;
    public final ApiParams request;

    @Override
    public final void a(u error) {
        Context context = this.context;
        ApiParams request = this.request;
        a.b.b.a.a_2.w(context, "$mContext", request, "$request", context, request, error, true);
    }

    public ContextRequestErrorListener(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }
}
