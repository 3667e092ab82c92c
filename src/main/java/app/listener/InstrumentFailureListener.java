package app.listener;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentFailureListener implements Response.ErrorListener {
    public final InstrumentTracksActivity activity;
    public final ApiParams request;
    public InstrumentFailureListener(InstrumentTracksActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        // The true flag is passed through unchanged; the sign-in and splash error listeners pass
        // false for the same parameter.
        LocaleHelper.handleError(this.activity.context, this.request, apiError, true);
    }
}
