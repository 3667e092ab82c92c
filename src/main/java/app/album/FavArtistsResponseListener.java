/*
 * Takes the followed-artists reply for FavoritesFragment. It parses the "favArtists" array with
 * the type from AlbumListTypeToken3, replaces the owner's artists with the result and refreshes
 * artistAdapter. The empty view is hidden only when at least one artist arrives.
 */
package app.album;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import app.playlist.DialogHelper;

public final class FavArtistsResponseListener implements com.android.volley.Response.Listener {
    public final FavoritesFragment owner;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        FavoritesFragment artistsFragment = this.owner;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(artistsFragment);
        try {
            // Unlike the albums listener, a null response skips parsing but still reaches the
            // notify-and-show-empty step below, keeping the earlier artists.
            if (response != null) {
                // Replaces the earlier entries; a missing "favArtists" key or a parse failure lands
                // in the catch below.
                Collection followed = (Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("favArtists")), new AlbumListTypeToken3(artistsFragment).getType());
                // Clearing comes after fromJson, so a parse failure keeps the old entries.
                artistsFragment.artists.clear();
                artistsFragment.artists.addAll(followed);
                if (artistsFragment.artists.size() > 0) {
                    artistsFragment.artistAdapter.notifyDataSetChanged();
                    artistsFragment.emptyViewContainer.setVisibility(8);
                    return;
                }
            }
            artistsFragment.artistAdapter.notifyDataSetChanged();
            // Visibility 0 is View.VISIBLE; the empty view shows for an empty list or a null
            // response.
            artistsFragment.emptyViewContainer.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.showUnexpectedErrorDialog(artistsFragment.context);
        }
    }

    public FavArtistsResponseListener(FavoritesFragment artistsFragment) {
        this.owner = artistsFragment;
    }
}
