package app.playback;

import a.b.c.u;

import android.content.Context;

import api.ApiParams;

public final class ContextRequestHandler implements a.b.c.q_2.a_2 {
    public final Context context;
    public final ApiParams request;

    public ContextRequestHandler(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void a(u error) {
        // Forwards each error together with the context and the request it belongs to.
        a.b.b.a.a_2.w(this.context, "$mContext", this.request, "$request", this.context, this.request, error, true);
    }
}
