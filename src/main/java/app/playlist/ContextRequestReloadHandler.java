/*
 * Volley error listener holding a context and request from construction. On any error response it
 * forwards both, with the error and a true flag, to LocaleHelper.handleError and adds no handling
 * of its own.
 */
package app.playlist;

import android.content.Context;

import api.ApiParams;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.LocaleHelper;

public final class ContextRequestReloadHandler implements Response.ErrorListener {
    public final Context mContext;
    public final ApiParams request;

    public ContextRequestReloadHandler(Context context, ApiParams apiParams) {
        this.mContext = context;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.mContext;
        ApiParams apiParams = this.request;
        LocaleHelper.handleError(context, apiParams, error, true);
    }
}
