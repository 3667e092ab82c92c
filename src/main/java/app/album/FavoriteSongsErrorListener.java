/*
 * Error path for the favorite-songs request: the fragment context, the request the listener was
 * built with and the Volley error all go to LocaleHelper.handleError, with true as the last
 * argument.
 */
package app.album;

import api.ApiParams;
import app.util.LocaleHelper;

public final class FavoriteSongsErrorListener implements com.android.volley.Response.ErrorListener {
    public final FavoritesFragment fragment;
    public final ApiParams request;

    public FavoriteSongsErrorListener(FavoritesFragment favoritesFragment, ApiParams apiParams) {
        this.fragment = favoritesFragment;
        this.request = apiParams;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError uVar) {
        FavoritesFragment favoritesFragment = this.fragment;
        LocaleHelper.handleError(favoritesFragment.context, this.request, uVar, true);
    }
}
