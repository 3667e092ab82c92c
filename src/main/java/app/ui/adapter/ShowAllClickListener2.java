/*
 * "Show all" action for a feed row: it logs the row's skeleton title and opens CollectionsActivity
 * with no bundle. The row position is used only to look up the title for the log event.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class ShowAllClickListener2 implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        int i = this.position;
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", feedAdapter.rowItems.get(i).skeleton.title);
        // Nothing from the row is passed on, so every row opens the same screen.
        ActivityNavigator.startActivityWithFlags(feedAdapter.context, CollectionsActivity.class, null, false, 12);
    }

    public ShowAllClickListener2(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
