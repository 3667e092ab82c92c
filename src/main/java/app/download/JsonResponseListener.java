/*
 * A shared Volley success listener that expects a JSONObject. When the object has an update_time
 * key, it logs that value under ADD_SONG_TO_SERVER.
 */
package app.download;

import com.android.volley.Response;

import org.json.JSONObject;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;

public final class JsonResponseListener implements Response.Listener {

    public static final JsonResponseListener INSTANCE = new JsonResponseListener();

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        String str = DownloadService.TAG;
        if (response.has("update_time")) {
            try {
                // getLong throws on a value that is not numeric; the failure is only logged.
                AppLogger.logDebug("ADD_SONG_TO_SERVER", response.getLong("update_time"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
