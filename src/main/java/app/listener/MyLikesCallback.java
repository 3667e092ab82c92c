package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Success handler for the likes request. It replaces favoritesList with the "mylikes" array. A
 * null response changes nothing.
 */
public final class MyLikesCallback implements Response.Listener {
    public final LibraryActivity activity;

    public MyLikesCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        LibraryActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(activity);
        if (jSONObject != null) {
            try {
                // The list is cleared before parsing, so a parse failure leaves it empty; the
                // adapter is refreshed then too.
                activity.favoritesList.clear();
                Collection collection = (Collection) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("mylikes")), new SongListTypeToken(activity).getType());
                activity.favoritesList.addAll(collection);
                // The adapter is refreshed in both cases. An empty result shows the empty
                // container.
                if (activity.favoritesList.size() > 0) {
                    activity.favoritesAdapter.notifyDataSetChanged();
                    activity.emptyContainer.setVisibility(4);
                } else {
                    activity.favoritesAdapter.notifyDataSetChanged();
                    activity.emptyContainer.setVisibility(0);
                }
            } catch (Exception e) {
                activity.favoritesAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }
}
