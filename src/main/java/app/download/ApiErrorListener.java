/*
 * A Volley error listener that passes its ApiParams and the error to LocaleHelper.handleError with
 * the flag false, without logging first.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralrorix.taala.android.singleton.App;

import api.ApiParams;
import app.util.LocaleHelper;

public final class ApiErrorListener implements Response.ErrorListener {
    public final ApiParams params;

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(App.instance, this.params, error, false);
    }

    public ApiErrorListener(ApiParams apiParams) {
        this.params = apiParams;
    }
}
