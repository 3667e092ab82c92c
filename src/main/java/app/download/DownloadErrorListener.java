/*
 * A Volley error listener that passes its ApiParams and the error to LocaleHelper.handleError with
 * the flag false. It behaves the same as ApiErrorListener.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import api.ApiParams;
import app.util.LocaleHelper;

public final class DownloadErrorListener implements Response.ErrorListener {
    public final ApiParams params;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = DownloadService.TAG;
        LocaleHelper.handleError(App.instance, this.params, error, false);
    }

    public DownloadErrorListener(ApiParams apiParams) {
        this.params = apiParams;
    }
}
