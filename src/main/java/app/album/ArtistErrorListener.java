package app.album;

import api.ApiParams;
import app.common.AppUtils;

/**
 * Passes the received a.b.c.u value, with the request params and the fragment's context, to
 * AppUtils.handleRequestError.
 */
public final class ArtistErrorListener implements a.b.c.q_2.a_2 {
    public final ExploreArtistsFragment fragment;
    public final ApiParams params;

    @Override
    public final void a(a.b.c.u u) {
        ExploreArtistsFragment fragment = this.fragment;
        ApiParams params = this.params;
        AppUtils.handleRequestError(fragment.context, params, u, true);
    }

    public ArtistErrorListener(ExploreArtistsFragment fmt, ApiParams params) {
        this.fragment = fmt;
        this.params = params;
    }
}
