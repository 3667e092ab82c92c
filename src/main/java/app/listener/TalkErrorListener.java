/*
 * Error listener for a talk screen request. It passes that screen's context, the failed request's
 * ApiParams and the Volley error to LocaleHelper.handleError, with the flag set to true.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.TalkActivity;

public final class TalkErrorListener implements Response.ErrorListener {
    public final TalkActivity activity;
    public final ApiParams request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.activity.context, this.request, error, true);
    }

    public TalkErrorListener(TalkActivity talkActivity, ApiParams apiParams) {
        this.activity = talkActivity;
        this.request = apiParams;
    }
}
