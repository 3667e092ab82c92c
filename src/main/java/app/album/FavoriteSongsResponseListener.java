/*
 * Success callback for the favorite-songs request. It parses the reply's song array with Gson into
 * FavoritesFragment.songs, refreshes the song adapter and switches the empty-state view. When
 * parsing fails it logs the error and shows a dialog through DialogHelper instead.
 */
package app.album;

import java.util.Collection;

import org.json.JSONObject;

import app.playlist.DialogHelper;

public final class FavoriteSongsResponseListener implements com.android.volley.Response.Listener {
    public final FavoritesFragment fragment;

    public FavoriteSongsResponseListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        FavoritesFragment favoritesFragment = this.fragment;
        JSONObject jSONObject = (JSONObject) obj;
        // A null reply is ignored and leaves the list and views as they were.
        if (jSONObject != null) {
            try {
                // Parsed songs replace the earlier ones. A missing "mylikes" array throws
                // JSONException and shows the unexpected-error dialog.
                Collection liked = (Collection) new com.google.gson.GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("mylikes")), new SongListTypeToken4(favoritesFragment).getType());
                // The list is cleared only after parsing succeeds, so a malformed reply keeps the
                // old songs on screen.
                favoritesFragment.songs.clear();
                favoritesFragment.songs.addAll(liked);
                // An empty reply shows the empty view. 8 is
                // View.GONE and 0 is View.VISIBLE.
                if (favoritesFragment.songs.size() > 0) {
                    // songAdapter exists only when the fragment type is "song", and this listener
                    // is registered only in that branch.
                    favoritesFragment.songAdapter.notifyDataSetChanged();
                    favoritesFragment.emptyViewContainer.setVisibility(8);
                } else {
                    favoritesFragment.songAdapter.notifyDataSetChanged();
                    favoritesFragment.emptyViewContainer.setVisibility(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.showUnexpectedErrorDialog(favoritesFragment.context);
            }
        }
    }
}
