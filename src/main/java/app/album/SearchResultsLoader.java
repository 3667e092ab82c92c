/*
 * Volley error handler for an album request. It reports the error through LocaleHelper.handleError
 * and then still builds song rows from the album songs the fragment already holds, so the songs
 * appear without the artist data.
 */
package app.album;

import java.util.ArrayList;

import api.ApiParams;
import app.util.AppStrings;
import app.music.model.ItemHolder;
import app.playlist.AppLogger;
import app.util.LocaleHelper;

public final class SearchResultsLoader implements com.android.volley.Response.ErrorListener {
    public final AlbumFragment owner;
    public final ApiParams request;

    public SearchResultsLoader(AlbumFragment fragment, ApiParams request) {
        super();
        owner = fragment;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AlbumFragment host = this.owner;

        LocaleHelper.handleError(host.context, request, error, true);

        // Unlike ArtistsLoadedCallback, this path neither clears songItems nor adds the artist
        // Skeleton row. Songs are appended to whatever the list already holds, each as a type-18
        // row.
        int i = 0;
        while (i < host.albumResponse.album.songs.size()) {
            try {
                ArrayList<ItemHolder> arrayList = host.songItems;
                ItemHolder itemHolder =
                        new ItemHolder(host.albumResponse.album.songs.get(i), 18);
                arrayList.add(itemHolder);
            } catch (Exception e) {
                // A song that fails is logged and skipped, and the remaining songs are still
                // added.
                AppLogger.logException(e);
            }
            i++;
        }
        AppStrings.addItem(0, host.songItems);
        host.songAdapter.notifyDataSetChanged();
    }
}
