/*
 * Volley error listener that reports any request failure to a ResultCallback as a false result
 * with the message "Failed". The error's own details are dropped and nothing is logged.
 */
package app.playlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.ui.callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerFailureCallback implements Response.ErrorListener {
    public final ResultCallback listener;

    public ListenerFailureCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        ResultCallback resultCallback = this.listener;
        Intrinsics.checkNotNullParameter(resultCallback, "$mListener");
        resultCallback.onResult(false, "Failed");
    }
}
