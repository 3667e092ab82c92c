/*
 * Volley error listener for radio requests that only writes the error, prefixed with "API_RADIO
 * error ", to the debug log under the activity's tag. The screen is not changed, and the shared
 * INSTANCE keeps no state.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.RadioActivity;

public final class RadioErrorListener implements Response.ErrorListener {
    public static final RadioErrorListener INSTANCE = new RadioErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder sb = new StringBuilder();
        sb.append("API_RADIO error ");
        sb.append(error);
        AppLogger.logDebug(RadioActivity.TAG, sb.toString());
    }
}
