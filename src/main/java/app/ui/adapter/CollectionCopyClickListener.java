/*
 * Turns a tapped trending-search entry into a collection and opens that collection's track list.
 * Only the entry's tag id, name and channel id are carried over, and the adapter supplies the
 * launching context.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.model.TrendingSearch;
import app.music.model.TaalaCollection;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionCopyClickListener implements View.OnClickListener {
    public final TrendingSearchAdapter owner;
    public final TrendingSearch track;

    public CollectionCopyClickListener(TrendingSearchAdapter trendingSearchAdapter, TrendingSearch trendingSearch) {
        this.owner = trendingSearchAdapter;
        this.track = trendingSearch;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Builds a collection from the trending search entry and opens its track list
            TaalaCollection collection = new TaalaCollection("", "", "", "");
            collection.tagId = track.tagId;
            collection.name = track.name;
            collection.channelId = track.channelId;
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", collection);
            // Any exception from building or launching is printed and dropped, so a failed tap
            // leaves the user on the current screen with no message.
            ActivityNavigator.startActivityWithBundle(owner.context, CollectionTrackListActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
