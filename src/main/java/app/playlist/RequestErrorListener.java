/*
 * Passes a failed Volley request's error, together with the stored context and the originating
 * ApiParams request, to LocaleHelper.handleError with true.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import api.ApiParams;
import com.android.volley.VolleyError;
import app.util.LocaleHelper;

public final class RequestErrorListener implements Response.ErrorListener {

	@Override
	public final void onErrorResponse(VolleyError error)
	{
		Context context = this.context;
		ApiParams request = this.request;

		LocaleHelper.handleError(context, request, error, true);

	}

    public RequestErrorListener(Context context, ApiParams request)
    {
    	this.context = context;
		this.request = request;
	}

    public final Context context;
    public final ApiParams request;

}
