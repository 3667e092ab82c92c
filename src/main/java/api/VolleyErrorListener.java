/*
 * The default error listener created by both ApiParams constructors. It logs the error message
 * with the params' tag, then passes the params and error to LocaleHelper.handleError with the flag
 * set to true.
 */
package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralrorix.taala.android.singleton.App;

import app.playlist.AppLogger;
import app.util.AppStrings;
import app.util.LocaleHelper;

public final class VolleyErrorListener implements Response.ErrorListener
{
    public final ApiParams request;

    public VolleyErrorListener(ApiParams apiParams)
    {
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        ApiParams params = this.request;
        AppLogger.logError(AppStrings.concat(new StringBuilder(), params.tag, " VOLLEY_ERROR"), error.getMessage());
        LocaleHelper.handleError(App.instance, params, error, true);
    }
}
