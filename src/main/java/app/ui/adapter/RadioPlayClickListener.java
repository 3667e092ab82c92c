/*
 * Plays a feed row as radio. The row at the bound position supplies the channel id sent with the
 * "radioserv" source, so that position must still index rowItems at tap time.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.PlayRequests;

public final class RadioPlayClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final int position;

    public RadioPlayClickListener(FeedAdapter feedAdapter, int i) {
        this.owner = feedAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PlayRequests.playAllTracks(owner.context, "radioserv", owner.rowItems.get(position).skeleton.channelId);
    }
}
