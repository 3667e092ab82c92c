/*
 * Performs the same steps as HomeShowAllClickListener: for the feed row at the captured position
 * it logs the row title under HOME_SHOWALL_CLICKED and opens AlbumsExploreActivity with the row's
 * skeleton as the data extra, using the same false and 8 arguments.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

public final class HomeShowAllExploreClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = adapter;
        int i = position;

        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", feedAdapter.rowItems.get(i).skeleton.title);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", feedAdapter.rowItems.get(i).skeleton);
        ActivityNavigator.startActivityWithFlags(feedAdapter.context, AlbumsExploreActivity.class, bundle, false, 8);
    }

    public HomeShowAllExploreClickListener(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }
}
