package app.playlist;

import android.content.Context;

import a.b.b.a.a_2;
import a.b.c.q_2;
import a.b.c.u;
import api.ApiParams;

/**
 * On error, passes the context and request captured at construction, with the error, to a_2.w,
 * always with true last.
 */
public final class LoginRetryCallback implements q_2.a_2 {
    public final Context context;
    public final ApiParams request;

    public LoginRetryCallback(Context context, ApiParams request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void a(u uVar) {
        Context context = this.context;
        ApiParams request = this.request;
        a_2.w(context, "$mContext", request, "$request", context, request, uVar, true);
    }
}
