/*
 * Shared listener that logs a delete-song server response; the response is cast to String before
 * logging.
 */
package app.ui.adapter;

import com.android.volley.Response;

import app.playlist.AppLogger;

public final class DeleteSongResponseListener implements Response.Listener {
    public static final DeleteSongResponseListener INSTANCE = new DeleteSongResponseListener();

    @Override
    public final void onResponse(Object response) {
        AppLogger.logDebug("DELETE_SONG_FROM_SERVER response", (String) response);
    }
}
