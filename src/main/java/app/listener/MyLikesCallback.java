package app.listener;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Success handler for the likes request. It replaces favoritesList with the "mylikes" array. A
 * null response changes nothing.
 */
public final class MyLikesCallback implements a.b.c.q_2.b {
    public final LibraryActivity activity;

    public MyLikesCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        LibraryActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(activity);
        if (jSONObject != null) {
            try {
                // The list is cleared before parsing, so a parse failure leaves it empty with the
                // adapter untouched.
                activity.favoritesList.clear();
                Collection collection = (Collection) new l_2().a().e(String.valueOf(jSONObject.getJSONArray("mylikes")), new SongListTypeToken(activity).b);
                activity.favoritesList.addAll(collection);
                // Only a non-empty result calls the adapter. An empty result shows the empty
                // container.
                if (activity.favoritesList.size() > 0) {
                    activity.favoritesAdapter.b_3.a();
                    activity.emptyContainer.setVisibility(4);
                } else {
                    activity.emptyContainer.setVisibility(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
