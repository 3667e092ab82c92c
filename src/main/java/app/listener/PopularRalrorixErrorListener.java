/*
 * Error listener for a request made by the popular screen. It passes the screen's context, the
 * failed request's ApiParams and the Volley error to LocaleHelper.handleError with the flag true.
 * The request is stored at construction so it is available when the error arrives.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class PopularRalrorixErrorListener implements Response.ErrorListener {
    public final PopularRalrorixActivity activity;
    public final ApiParams request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        PopularRalrorixActivity popularRalrorixActivity = this.activity;
        ApiParams apiParams = this.request;
        LocaleHelper.handleError(popularRalrorixActivity.context, apiParams, error, true);
    }

    public PopularRalrorixErrorListener(PopularRalrorixActivity popularRalrorixActivity, ApiParams apiParams) {
        this.activity = popularRalrorixActivity;
        this.request = apiParams;
    }
}
