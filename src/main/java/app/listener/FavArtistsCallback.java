/*
 * Fills the library's favourite artists list from a Volley JSON response. The "favArtists" array
 * is parsed with Gson and replaces the list's contents, the adapter is notified, and the empty
 * container is shown when nothing is left. A null response only shows the empty container. A parse
 * failure prints the trace, refreshes the adapter and shows an error dialog.
 */
package app.listener;

import android.view.View;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.playlist.DialogHelper;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.activity.LibraryActivity;

public final class FavArtistsCallback implements Response.Listener {
    public final LibraryActivity activity;

    public FavArtistsCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        LibraryActivity activity = this.activity;
        JSONObject response1 = (JSONObject) response;
        Objects.requireNonNull(activity);
        try {
            if (response1 != null) {
                // The list is cleared before parsing, so if parsing then throws, the list stays
                // empty. For that reason the catch block still notifies the adapter, keeping the
                // rows in step with the list.
                activity.artistsList.clear();
                activity.artistsList.addAll((Collection)
                        new GsonBuilder()
                                .create()
                                .fromJson(String.valueOf(response1.getJSONArray("favArtists")),
                                        new AlbumListTypeToken(activity).getType()));

                // The adapter is refreshed in both cases. An empty result shows the empty
                // container.
                if (activity.artistsList.size() > 0) {
                    activity.artistsAdapter.notifyDataSetChanged();
                    activity.emptyContainer.setVisibility(View.INVISIBLE);
                } else {
                    activity.artistsAdapter.notifyDataSetChanged();
                    activity.emptyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // A null response leaves artistsList and the adapter untouched and shows only the
                // empty container.
                activity.emptyContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            activity.artistsAdapter.notifyDataSetChanged();
            e.printStackTrace();
            DialogHelper.showUnexpectedErrorDialog(activity.context);
        }
    }
}
