/*
 * Stateless error listener for the artist home request, shared through INSTANCE. It only writes
 * the Volley error to the debug log under the artist screen's tag. It does not retry the request
 * or change the screen.
 */
package app.listener;

import app.playlist.AppLogger;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class ArtistHomeErrorListener implements Response.ErrorListener {
    public static final ArtistHomeErrorListener INSTANCE = new ArtistHomeErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppLogger.logDebug(ArtistHomeActivity.TAG3, "API_ARTIST_HOME error " + error);
    }
}
