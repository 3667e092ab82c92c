/*
 * Handles a feed row's show-all tap by logging the row's title to analytics and opening
 * AlbumsExploreActivity with that row's skeleton object passed as a Parcelable under the data key.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

public final class HomeShowAllClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    /**
     * Index into adapter.rowItems fixed at construction and read only on click, so if the list has
     * shrunk since binding, the get call throws IndexOutOfBoundsException.
     */
    public final int position;

    /**
     * Logs the show-all click and opens AlbumsExploreActivity
     * for the album associated with this feed row.
     */
    @Override
    public final void onClick(View view) {
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", adapter.rowItems.get(position).skeleton.title);
        Bundle exploreBundle = new Bundle();
        exploreBundle.putParcelable("data", adapter.rowItems.get(position).skeleton);
        ActivityNavigator.startActivityWithFlags(adapter.context, AlbumsExploreActivity.class, exploreBundle, false, 8);
    }

    public HomeShowAllClickListener(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }
}
