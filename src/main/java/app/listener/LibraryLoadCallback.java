/*
 * Volley error listener for a library request. On failure it passes the activity's context, the
 * ApiParams supplied at construction and the error to LocaleHelper.handleError with the flag true.
 */
package app.listener;

import ralrorix.taala.android.activity.LibraryActivity;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LibraryLoadCallback implements Response.ErrorListener {

    public final LibraryActivity activity;
    public final ApiParams item;

    @Override
    public final void onErrorResponse(VolleyError res) {
        PlayerBaseActivity base = activity;
        ApiParams p = item;
        LocaleHelper.handleError(base.context, p, res, true);
    }

    public LibraryLoadCallback(LibraryActivity activity, ApiParams item) {
        this.activity = activity;
        this.item = item;
    }
}
