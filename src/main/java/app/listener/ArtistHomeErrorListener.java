package app.listener;

import app.playlist.AppLogger;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class ArtistHomeErrorListener implements NetworkResponse.ErrorCallback {
    public static final ArtistHomeErrorListener INSTANCE = new ArtistHomeErrorListener();

    @Override
    public final void onError(NetworkError error) {
        // Errors are only logged; nothing on screen changes and nothing is retried.
        AppLogger.logDebug(ArtistHomeActivity.TAG3, "API_ARTIST_HOME error " + error);
    }
}
