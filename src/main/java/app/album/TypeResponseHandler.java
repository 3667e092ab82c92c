package app.album;

import api.ApiParams;
import app.common.helper.LocaleHelper;

/**
 * Error callback for an ArtistsFragment request; forwards the failed ApiParams and the error to
 * LocaleHelper.handleResponse with the fragment's context.
 */
public final class TypeResponseHandler implements a.b.c.q_2.a_2 {
    public final ArtistsFragment owner;
    public final ApiParams request;

    @Override // a.b.c.q_2.a_2
    public final void a(a.b.c.u error) {
        ArtistsFragment artistsFragment = this.owner;
        ApiParams apiParams = this.request;
        LocaleHelper.handleResponse(artistsFragment.context, apiParams, error, true);
    }

    public TypeResponseHandler(ArtistsFragment artistsFragment, ApiParams apiParams) {
        this.owner = artistsFragment;
        this.request = apiParams;
    }
}
