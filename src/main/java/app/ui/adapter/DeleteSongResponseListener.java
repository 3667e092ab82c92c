package app.ui.adapter;

import app.playlist.AppLogger;

/**
 * Shared stateless instance. The response is cast to String and only logged.
 */
public final class DeleteSongResponseListener implements a.b.c.q_2.b {
    public static final DeleteSongResponseListener INSTANCE = new DeleteSongResponseListener();

    @Override
    public final void a(Object response) {
        AppLogger.logDebug("DELETE_SONG_FROM_SERVER response", (String) response);
    }
}
