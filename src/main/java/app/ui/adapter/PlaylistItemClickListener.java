/*
 * Holds a DiscoverSearchAdapter and a row position, and on tap reads the tag and title of the item
 * at that position. The position is fixed when the listener is built, so it must still be a valid
 * index of items at click time, or get throws.
 */
package app.ui.adapter;

import android.view.View;

public final class PlaylistItemClickListener implements View.OnClickListener {

    public final DiscoverSearchAdapter playlists;
    public final int position;

    public final void onClick(View v) {
        DiscoverSearchAdapter this$0 = this.playlists;
        int position = this.position;
        String playlistId = this$0.items.get(position).tag;
        String title = this$0.items.get(position).title;
    }

    public PlaylistItemClickListener(DiscoverSearchAdapter discoverSearchAdapter, int i) {
        this.playlists = discoverSearchAdapter;
        this.position = i;
    }

}
