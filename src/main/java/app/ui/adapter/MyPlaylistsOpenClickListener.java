/*
 * Opens the user's playlists home screen from a feed row through the animated launch helper. The
 * adapter is held only for its context, and the clicked view is ignored.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

public final class MyPlaylistsOpenClickListener implements View.OnClickListener {
    public final FeedAdapter owner;

    public MyPlaylistsOpenClickListener(FeedAdapter feedAdapter) {
        this.owner = feedAdapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithAnimationFull(owner.context, MyPlaylistsHomeActivity.class, null, false, 0, 0, 60);
    }
}
