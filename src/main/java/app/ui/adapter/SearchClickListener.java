/*
 * Opens the search screen from the feed: on click it starts SearchActivity through
 * ActivityNavigator from the feed adapter's context, with no extras and the false and 12 arguments
 * passed as they stand.
 */
package app.ui.adapter;

import android.view.View;

import ralrorix.taala.android.activity.SearchActivity;
import app.playlist.ActivityNavigator;

public final class SearchClickListener implements View.OnClickListener {
    public final FeedAdapter screen;

    public SearchClickListener(FeedAdapter feedAdapter) {
        this.screen = feedAdapter;
    }

    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.screen;
        ActivityNavigator.startActivityWithFlags(feedAdapter.context, SearchActivity.class, null, false, 12);
    }
}
