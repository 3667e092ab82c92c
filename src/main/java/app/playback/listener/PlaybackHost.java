package app.playback.listener;

/**
 * Marker types only; callers cast implementations to concrete classes.
 */
public interface PlaybackHost {
    interface PlaybackCallback {

    }

    interface PlaybackService {

    }
}
