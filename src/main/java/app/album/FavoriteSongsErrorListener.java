package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

/**
 * Passes the failed favorite-songs request, its error and the fragment's context to
 * LocaleHelper.handleError.
 */
public final class FavoriteSongsErrorListener implements a.b.c.q_2.a_2 {
    public final FavoritesFragment fragment;
    public final ApiParams request;

    public FavoriteSongsErrorListener(FavoritesFragment favoritesFragment, ApiParams apiParams) {
        this.fragment = favoritesFragment;
        this.request = apiParams;
    }

    @Override
    public final void a(a.b.c.u uVar) {
        FavoritesFragment favoritesFragment = this.fragment;
        LocaleHelper.handleError(favoritesFragment.context, this.request, uVar, true);
    }
}
