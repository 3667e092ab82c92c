/*
 * Shares the feed row at position by passing the stored user name and that row's skeleton category
 * id to PlayRequests.share.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.PlayRequests;
import app.playlist.UserPrefs;

public final class ShareSongClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final int position;

    public ShareSongClickListener(FeedAdapter feedAdapter, int i2) {
        this.owner = feedAdapter;
        this.position = i2;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Any exception, including a position outside rowItems, is caught and only printed.
            PlayRequests.share(owner.context, UserPrefs.getUserName(), owner.rowItems.get(position).skeleton.categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
