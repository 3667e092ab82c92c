package app.playlist;

import android.content.Context;

import api.ApiParams;

/**
 * Error callback that passes its context, the failed request and the error to a shared handler
 * with a true flag.
 */
public final class ContextRequestRefreshHandler implements a.b.c.q_2.a_2 {
    public final Context mContext;
    public final ApiParams request;

    public ContextRequestRefreshHandler(Context context, ApiParams apiParams) {
        this.mContext = context;
        this.request = apiParams;
    }

    @Override
    public final void a(a.b.c.u error) {
        Context context = this.mContext;
        ApiParams apiParams = this.request;
        a.b.b.a.a_2.w(context, "$mContext", apiParams, "$request", context, apiParams, error, true);
    }
}
