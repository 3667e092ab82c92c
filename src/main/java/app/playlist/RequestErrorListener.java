package app.playlist;

import android.content.Context;

import a.b.c.q_2;
import api.ApiParams;

/**
 * Keeps the context and request given at construction, so the error is handled together with them.
 */
public final class RequestErrorListener implements q_2.a_2 {

	@Override
	public final void a(a.b.c.u error)
	{
		Context context = this.context;
		ApiParams request = this.request;

		a.b.b.a.a_2.w(context, "$mContext", request, "$request", context, request, error, true);

	}

    public RequestErrorListener(Context context, ApiParams request)
    {
    	this.context = context;
		this.request = request;
	}

    public final Context context;
    public final ApiParams request;

}
