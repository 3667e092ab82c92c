package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

/**
 * Passes the failed browse request, its error and the fragment's context to
 * LocaleHelper.handleError.
 */
public final class BrowseErrorListener implements a.b.c.q_2.a_2 {
    public final ExploreArtistsFragment fragment;
    public final ApiParams request;

    public BrowseErrorListener(ExploreArtistsFragment exploreArtistsFragment, ApiParams apiParams) {
        this.fragment = exploreArtistsFragment;
        this.request = apiParams;
    }

    @Override
    public final void a(a.b.c.u uVar) {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        LocaleHelper.handleError(exploreArtistsFragment.context, this.request, uVar, true);
    }
}
