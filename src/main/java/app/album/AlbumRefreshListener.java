package app.album;

import api.ApiParams;
import app.common.AppUtils;

/**
 * Passes the a.b.c.u value, the request params held in callback, and the fragment's context to
 * AppUtils.handleRequestError.
 */
public final class AlbumRefreshListener implements a.b.c.q_2.a_2 {
    public final ArtistOverviewFragment owner;
    public final ApiParams callback;

    @Override
    public final void a(a.b.c.u u) {
        ArtistOverviewFragment owner = this.owner;
        ApiParams callback = this.callback;
        AppUtils.handleRequestError(owner.context, callback, u, true);
    }

    public AlbumRefreshListener(ArtistOverviewFragment artistOverviewFragment, ApiParams apiParams) {
        this.owner = artistOverviewFragment;
        this.callback = apiParams;
    }
}
