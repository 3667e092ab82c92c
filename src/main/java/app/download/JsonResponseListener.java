package app.download;

import a.b.c.q_2;

import org.json.JSONObject;

import ralrorix.taala.android.offline.DownloadService;

import app.playlist.AppLogger;

public final class JsonResponseListener implements q_2.b {

    public static final JsonResponseListener INSTANCE = new JsonResponseListener();

    @Override
    public final void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        String str = DownloadService.TAG;
        // update_time is logged only when present; a getLong failure is logged and swallowed.
        if (response.has("update_time")) {
            try {
                AppLogger.logDebug("ADD_SONG_TO_SERVER", response.getLong("update_time"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
