/*
 * Volley error listener that ignores the error's details and shows a short toast with the
 * something_went_wrong string from the stored context's resources.
 */
package app.playlist;

import android.content.Context;

import ralrorix.taala.android.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastHandler implements Response.ErrorListener {
    public final Context mContext;

    public ErrorToastHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.mContext;
        // Throws if the stored context is null, before any toast.
        Intrinsics.checkNotNullParameter(context, "$mContext");
        ToastHelper.showShortToast(context, context.getResources().getString(R.string.something_went_wrong));
    }
}
