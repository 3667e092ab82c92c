package app.playback.listener;

/**
 * Marker types; callers cast implementations to concrete classes. A PlaybackService publishes the
 * playback state to its media session.
 */
public interface PlaybackHost {
    interface PlaybackCallback {

    }

    interface PlaybackService {
        void updatePlaybackState(int state, String description);
    }
}
