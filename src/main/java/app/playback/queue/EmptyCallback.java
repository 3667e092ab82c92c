/*
 * Load callback that ignores the result, used by MetadataCache.load when none is given.
 */
package app.playback.queue;

public final class EmptyCallback implements MetadataCache.LoadCallback {
    public static final EmptyCallback INSTANCE;

    @Override
    public final void onLoaded(boolean loaded) {

    }

    static {
        EmptyCallback callback = new EmptyCallback();
        INSTANCE = callback;
    }
}
