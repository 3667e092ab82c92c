/*
 * Takes the favourite-albums reply for FavoritesFragment. It parses the "favAlbums" array with
 * Gson into Album objects, replaces the owner's albums with them and refreshes albumAdapter. The
 * empty view is shown only when the result is empty, and a null response changes nothing.
 */
package app.album;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.playlist.DialogHelper;

import com.google.gson.GsonBuilder;

public final class FavAlbumsResponseListener implements com.android.volley.Response.Listener {
    public final FavoritesFragment owner;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        FavoritesFragment owner = this.owner;
        JSONObject response = (JSONObject) obj;
        // Fails at once with NullPointerException if no owner was given, before any view is
        // touched.
        Objects.requireNonNull(owner);
        if (response != null) {
            try {
                // Replaces the earlier entries once the reply parses; a
                // missing "favAlbums" key throws and shows the unexpected-error dialog.
                Collection favourites = (Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("favAlbums")), new ArtistListTypeToken2(owner).getType());
                // The clear runs only after parsing succeeds, so a parse failure leaves the
                // earlier albums on screen.
                owner.albums.clear();
                owner.albums.addAll(favourites);
                if (owner.albums.size() > 0) {
                    owner.albumAdapter.notifyDataSetChanged();
                    // Visibility 8 is View.GONE; 0 below is View.VISIBLE.
                    owner.emptyViewContainer.setVisibility(8);
                    return;
                }
                owner.albumAdapter.notifyDataSetChanged();
                owner.emptyViewContainer.setVisibility(0);
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.showUnexpectedErrorDialog(owner.context);
            }
        }
    }

    public FavAlbumsResponseListener(FavoritesFragment owner) {
        this.owner = owner;
    }
}
