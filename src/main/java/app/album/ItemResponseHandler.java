package app.album;

import api.ApiParams;
import app.common.helper.LocaleHelper;

/**
 * Error callback for an ArtistDetailFragment request; hands the failed ApiParams and the error to
 * LocaleHelper.handleResponse.
 */
public final class ItemResponseHandler implements a.b.c.q_2.a_2 {
    public final ArtistDetailFragment owner;
    public final ApiParams request;

    @Override // a.b.c.q_2.a_2
    public final void a(a.b.c.u error) {
        ArtistDetailFragment owner = this.owner;
        ApiParams request = this.request;
        LocaleHelper.handleResponse(owner.context, request, error, true);
    }

    public ItemResponseHandler(ArtistDetailFragment owner, ApiParams request) {
        this.owner = owner;
        this.request = request;
    }
}
