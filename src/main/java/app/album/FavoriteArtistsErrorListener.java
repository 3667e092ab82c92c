package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

/**
 * Hands the failed favorite-artists request, its error and the fragment's context to
 * LocaleHelper.handleError.
 */
public final class FavoriteArtistsErrorListener implements a.b.c.q_2.a_2 {
    public final FavoritesFragment fragment;
    public final ApiParams request;

    public FavoriteArtistsErrorListener(FavoritesFragment favoritesFragment, ApiParams apiParams) {
        this.fragment = favoritesFragment;
        this.request = apiParams;
    }

    @Override
    public final void a(a.b.c.u uVar) {
        FavoritesFragment favoritesFragment = this.fragment;
        LocaleHelper.handleError(favoritesFragment.context, this.request, uVar, true);
    }
}
