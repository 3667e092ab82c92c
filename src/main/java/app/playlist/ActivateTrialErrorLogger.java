/*
 * Volley error listener for the trial activation request that only logs. It writes the error
 * message to the debug log when there is one and prints the stack trace, without notifying the
 * user or retrying.
 */
package app.playlist;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.jvm.internal.Intrinsics;

public final class ActivateTrialErrorLogger implements Response.ErrorListener {
    public static final ActivateTrialErrorLogger INSTANCE = new ActivateTrialErrorLogger();

    public ActivateTrialErrorLogger() {
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        Intrinsics.checkNotNullParameter(uVar, "error");
        String message = uVar.getMessage();
        if (message != null) {
            Log.d("activateTrialAPI_ error", message);
        }
        uVar.printStackTrace();
    }
}
