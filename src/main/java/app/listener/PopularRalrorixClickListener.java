/*
 * Listen-button handler that plays every track of the screen's category through
 * PlayRequests.playAllTracks when its categoryId is non-empty, passing the selected-language list
 * after "&l=". A null skeleton or an empty id does nothing, and exceptions are printed instead of
 * propagated.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.music.model.Skeleton;
import app.playlist.PlayRequests;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public class PopularRalrorixClickListener implements View.OnClickListener {
    public final PopularRalrorixActivity activity;

    public PopularRalrorixClickListener(PopularRalrorixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        try {
            Skeleton skeleton = this.activity.skeletonList;
            if (skeleton != null) {
                String skeletonId = skeleton.categoryId;
                if (!TextUtils.isEmpty(skeletonId)) {
                    String skeletonTitle = this.activity.skeletonList.title;
                    PlayRequests.playAllTracks(this.activity.context, skeletonId, "&l=" + UserPrefs.getSelectedLanguageList());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
