/*
 * Error listener for a library screen request. It hands the Volley error, the ApiParams of the
 * failed request and the library context to LocaleHelper.handleError, with the flag set to true.
 */
package app.listener;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryErrorListener implements Response.ErrorListener {
    public final LibraryActivity activity;
    public final ApiParams request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocaleHelper.handleError(this.activity.context, this.request, error, true);
    }

    public LibraryErrorListener(LibraryActivity libraryActivity, ApiParams apiParams) {
        this.activity = libraryActivity;
        this.request = apiParams;
    }
}
