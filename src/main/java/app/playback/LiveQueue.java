package app.playback;

/**
 * State of the queue titled "Live Queue".
 */
public final class LiveQueue {
    /**
     * Where the live track starts, in seconds; set by ModeStore.updateQueue. PlaybackManager seeks
     * there once the player is ready and resets it to 0.
     */
    public static long seekSeconds;

    private LiveQueue() {
    }
}
