/*
 * Volley error listener with the same body as ContextRequestCallback: it forwards the context, the
 * failed request and the error to LocaleHelper.handleError with true.
 */
package app.playlist;

import android.content.Context;

import api.ApiParams;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.LocaleHelper;

public final class ContextRequestCallbackAlt implements Response.ErrorListener {
    public final Context $mContext;
    public final ApiParams $request;

    /**
     * Nothing here differs from ContextRequestCallback; the two are separate classes only.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.$mContext;
        ApiParams apiParams = this.$request;
        LocaleHelper.handleError(context, apiParams, error, true);
    }

    public ContextRequestCallbackAlt(Context context, ApiParams apiParams) {
        this.$mContext = context;
        this.$request = apiParams;
    }
}
