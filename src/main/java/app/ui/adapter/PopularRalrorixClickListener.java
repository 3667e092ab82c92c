/*
 * Works from a FeedAdapter and a row position captured when the listener is built. Every click
 * reads that row from rowItems, so the list must still hold the position when the row is tapped.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * "Show all" handler for a popular row: it logs the title and opens PopularRalrorixActivity with the
 * row's data and skeleton.
 */
public final class PopularRalrorixClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        int i = this.position;
        // The event is logged before the try block, so a position past the end of rowItems throws
        // here rather than being caught below.
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", feedAdapter.rowItems.get(i).skeleton.title);
        try {
            Bundle bundle = new Bundle();
            // The receiving screen gets the JSON array as text under "data" and the skeleton under
            // "skeleton_list".
            bundle.putString("data", feedAdapter.rowItems.get(i).jsonArray.toString());
            bundle.putParcelable("skeleton_list", feedAdapter.rowItems.get(i).skeleton);
            ActivityNavigator.startActivityWithAnimationFull(feedAdapter.context, PopularRalrorixActivity.class, bundle, false, 0, 0, 56);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopularRalrorixClickListener(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
