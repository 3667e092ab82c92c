/*
 * Volley success listener for the favourites request. It refills albumsGridList with the albums
 * Gson decodes from the response's "favAlbums" array, typed by LibraryTypeToken, then refreshes
 * the albums adapter and toggles the empty-state views. A null response changes nothing.
 */
package app.listener;

import android.view.View;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryFavoritesCallback implements Response.Listener {

    public final LibraryActivity activity;

    @Override
    public final void onResponse(Object obj) {
        LibraryActivity library = activity;
        JSONObject res = (JSONObject) obj;
        Objects.requireNonNull(library);
        if (res != null) {
            try {
                // Cleared before parsing. If getJSONArray or Gson throws, the list stays empty and
                // the catch block refreshes the adapter to show that.
                library.albumsGridList.clear();

                // String.valueOf turns the JSONArray back into JSON text for Gson. A missing
                // "favAlbums" key throws JSONException, which the catch below handles.
                library.albumsGridList.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(res.getJSONArray("favAlbums")), new LibraryTypeToken(library).getType()));

                // The adapter is refreshed in both cases. An empty result shows the empty
                // container and hides the new-action container.
                if (library.albumsGridList.size() > 0) {
                    library.albumsAdapter.notifyDataSetChanged();
                    library.emptyContainer.setVisibility(View.INVISIBLE);
                } else {
                    library.albumsAdapter.notifyDataSetChanged();
                    library.emptyContainer.setVisibility(View.VISIBLE);
                    library.newActionContainer.setVisibility(View.INVISIBLE);
                }
            } catch (Exception exp) {
                library.albumsAdapter.notifyDataSetChanged();
                exp.printStackTrace();
            }
        }
    }

    public LibraryFavoritesCallback(LibraryActivity activity) {
        this.activity = activity;
    }
}
