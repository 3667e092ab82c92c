package app.album;

import app.playlist.AppLogger;

/**
 * Shared stateless instance. Homepage request errors are only logged, under HomeFragment's tag.
 */
public final class HomepageErrorListener implements a.b.c.q_2.a_2 {
    public static final HomepageErrorListener INSTANCE = new HomepageErrorListener();

    @Override
    public final void a(a.b.c.u error) {
        AppLogger.logDebug(HomeFragment.TAG, "API_HOMEPAGE error " + error);
    }
}
