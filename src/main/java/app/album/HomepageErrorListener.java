/*
 * A single shared, stateless Volley error listener that writes each home page request failure to
 * the debug log under HomeFragment's tag.
 */
package app.album;

import app.playlist.AppLogger;

public final class HomepageErrorListener implements com.android.volley.Response.ErrorListener {
    public static final HomepageErrorListener INSTANCE = new HomepageErrorListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AppLogger.logDebug(HomeFragment.TAG, "API_HOMEPAGE error " + error);
    }
}
