/*
 * Starts shuffle playback of a feed row. A click reads the row at the stored position from
 * FeedAdapter.rowItems and passes its skeleton's categoryId and title to PlayRequests.playShuffle.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.PlayRequests;

public final class ItemActionClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        int i = this.position;
        // The position is fixed when the listener is made; if rowItems no longer holds it, the
        // exception is caught and only printed.
        try {
            PlayRequests.playShuffle(feedAdapter.context, feedAdapter.rowItems.get(i).skeleton.categoryId, feedAdapter.rowItems.get(i).skeleton.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemActionClickListener(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
