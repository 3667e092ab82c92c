/*
 * Volley error listener that ignores the error's details and shows a long toast with the
 * something_went_wrong string. The string is resolved from the stored context's resources when the
 * error arrives.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.R;

public final class ShowErrorToastCallback implements Response.ErrorListener {
    public final Context context;

    public ShowErrorToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        ToastHelper.showLongToast(context, context.getResources().getString(R.string.something_went_wrong));
    }
}
