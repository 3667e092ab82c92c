package app.listener;

import api.ApiParams;
import app.common.helper.LocaleHelper;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

/**
 * Instrument tracks error callback; passes the error and request to LocaleHelper with the
 * activity's context and flag true.
 */
public final class InstrumentFailureListener implements a.b.c.q_2.a_2 {
    public final InstrumentTracksActivity activity;
    public final ApiParams request;
    public InstrumentFailureListener(InstrumentTracksActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void a(a.b.c.u apiError) {
        LocaleHelper.handleApiError(this.activity.context, this.request, apiError, true);
    }
}
