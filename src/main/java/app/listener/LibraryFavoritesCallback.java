package app.listener;

import android.view.View;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Replaces the album grid with the response's "favAlbums" array and switches between the grid and
 * the empty view.
 */
public final class LibraryFavoritesCallback implements a.b.c.q_2.b {

    public final LibraryActivity activity;

    @Override
    public final void a(Object obj) {
        LibraryActivity library = activity;
        JSONObject res = (JSONObject) obj;
        Objects.requireNonNull(library);
        // A null response leaves the grid and views unchanged.
        if (res != null) {
            try {
                // The list is cleared first, so if parsing then throws, the grid stays empty.
                library.albumsGridList.clear();

                library.albumsGridList.addAll((Collection) new a.f.e.l_2().a().e(String.valueOf(res.getJSONArray("favAlbums")), new LibraryTypeToken(library).b));

                // The adapter is refreshed only when items exist. An empty result shows the empty
                // container and hides the new-action container.
                if (library.albumsGridList.size() > 0) {
                    library.albumsAdapter.b_3.a();
                    library.emptyContainer.setVisibility(View.INVISIBLE);
                } else {
                    library.emptyContainer.setVisibility(View.VISIBLE);
                    library.newActionContainer.setVisibility(View.INVISIBLE);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    public LibraryFavoritesCallback(LibraryActivity activity) {
        this.activity = activity;
    }
}
