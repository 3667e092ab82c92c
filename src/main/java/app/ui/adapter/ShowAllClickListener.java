/*
 * Opens the explore screen for one feed row's show-all action. On click it reads the row's
 * skeleton type and logs it as an analytics event. It then starts ArtistsExploreActivity with the
 * type, the row title and the adapter's full skeleton list as extras. The row position is fixed
 * when the listener is created, so rowItems must still hold that row at the same index when
 * tapped.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.ArtistsExploreActivity;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

public final class ShowAllClickListener implements View.OnClickListener {
    public final FeedAdapter screen;
    public final int position;

    public ShowAllClickListener(FeedAdapter feedAdapter, int i) {
        this.screen = feedAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.screen;
        int i = this.position;
        // The same type string is both the analytics value and the "type" extra.
        String str = feedAdapter.rowItems.get(i).skeleton.type;
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", str);
        Bundle bundle = new Bundle();
        bundle.putString("type", str);
        bundle.putString("title", feedAdapter.rowItems.get(i).skeleton.title);
        // The skeleton list is passed as parcelables alongside the row's type and title.
        bundle.putParcelableArrayList("skeleton_list", feedAdapter.skeletons);
        ActivityNavigator.startActivityWithFlags(feedAdapter.context, ArtistsExploreActivity.class, bundle, false, 8);
    }
}
