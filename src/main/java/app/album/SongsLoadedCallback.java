package app.album;

import api.ApiParams;
import app.support.LocaleHelper;

/**
 * Error listener that reports a failed request through the album fragment's context.
 */
public final class SongsLoadedCallback implements a.b.c.q_2.a_2 {
    public final AlbumFragment owner;
    public final ApiParams request;

    public SongsLoadedCallback(AlbumFragment fragment, ApiParams request) {
        super();
        owner = fragment;
        this.request = request;
    }

    @Override
    public final void a(a.b.c.u error) {
        LocaleHelper.reportError(owner.context, request, error, true);
    }
}
