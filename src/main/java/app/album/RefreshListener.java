package app.album;

import api.ApiParams;
import app.support.LocaleHelper;

/**
 * Error listener for the playlist detail request.
 */
public final class RefreshListener implements a.b.c.q_2.a_2 {
    public final PlaylistDetailFragment owner;
    public final ApiParams request;

    public RefreshListener(PlaylistDetailFragment fragment, ApiParams request) {
        super();
        owner = fragment;
        this.request = request;
    }

    @Override
    public final void a(a.b.c.u error) {
        final PlaylistDetailFragment host = this.owner;

        LocaleHelper.reportError(host.context, request, error, true);
        // The header is still bound after a failure, using whatever playlist data is already held.
        host.bindHeader();
    }
}
