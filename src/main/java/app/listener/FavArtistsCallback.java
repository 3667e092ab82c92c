package app.listener;

import android.view.View;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;
import app.playlist.DialogHelper;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Fills the favourite-artists list from the "favArtists" array.
 */
public final class FavArtistsCallback implements a.b.c.q_2.b {
    public final LibraryActivity activity;

    public FavArtistsCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object response) {
        LibraryActivity activity = this.activity;
        JSONObject response1 = (JSONObject) response;
        Objects.requireNonNull(activity);
        try {
            if (response1 != null) {
                // Cleared first so a reload replaces the old artists instead of adding to them.
                activity.artistsList.clear();
                activity.artistsList.addAll((Collection)
                        new l_2()
                                .a()
                                .e(String.valueOf(response1.getJSONArray("favArtists")),
                                        new AlbumListTypeToken(activity).b));

                // The adapter is notified only when artists exist. An empty result only shows the
                // empty container.
                if (activity.artistsList.size() > 0) {
                    activity.artistsAdapter.b_3.a();
                    activity.emptyContainer.setVisibility(View.INVISIBLE);
                } else {
                    activity.emptyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                activity.emptyContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.showUnexpectedErrorDialog(activity.context);
        }
    }
}
