/*
 * A stateless, shared error listener for the user preference request. It only writes the Volley
 * error, through its toString, to the debug log under the "fetchUserPreference" tag, and tells the
 * user nothing.
 */
package app.playlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FetchUserPreferenceErrorListener implements Response.ErrorListener {
    public static final FetchUserPreferenceErrorListener INSTANCE = new FetchUserPreferenceErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("API_USER_PREFERENCE error ");
        stringBuilder.append(error);
        AppLogger.logDebug("fetchUserPreference", stringBuilder.toString());
    }
}
