/*
 * On click, starts shuffled playback of the explore screen's current category in the user's
 * selected languages, and falls back to the "popular" category if that attempt throws.
 */
package app.listener;

import android.view.View;

import java.util.Objects;

import app.playlist.PlayRequests;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsExploreShareListener implements View.OnClickListener {
    public final AlbumsExploreActivity activity;

    public AlbumsExploreShareListener(AlbumsExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String str;
        AlbumsExploreActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Any exception, including one from a null exploreData, leads to the fallback call, and a
        // failure inside the fallback propagates out of onClick.
        try {
            PlayRequests.playShuffle(activity.context, UserPrefs.getSelectedLanguageList(), activity.exploreData.categoryId);
        } catch (Exception e) {
            str = UserPrefs.getSelectedLanguageList();
            PlayRequests.playShuffle(activity.context, str, "popular");
            e.printStackTrace();
        }
    }
}
