/*
 * Handles a feed row's show-all tap by logging an analytics event with that row's category id and
 * then opening TalkActivity with an animated transition.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

import ralrorix.taala.android.activity.TalkActivity;

public final class ShowAllClickListener3 implements View.OnClickListener {
    public final FeedAdapter owner;
    public final int position;

    public ShowAllClickListener3(FeedAdapter feedAdapter, int i2) {
        this.owner = feedAdapter;
        this.position = i2;
    }

    @Override
    public final void onClick(View v) {
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", owner.rowItems.get(position).skeleton.categoryId);
        // Only the launch is inside the try; a position outside rowItems throws from the logging
        // call above.
        try {
            ActivityNavigator.startActivityWithAnimationFull(owner.context, TalkActivity.class, null, false, 0, 0, 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
