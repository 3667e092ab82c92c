/*
 * Opens the track list for a tapped collection and records the tap as an analytics event named
 * after the collection. The collection object itself is parcelled here, not a copy like the one
 * built in CollectionCopyClickListener.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.TaalaCollection;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionDetailsClickListener implements View.OnClickListener {
    public final CollectionsAdapter owner;
    public final TaalaCollection collection;

    public CollectionDetailsClickListener(CollectionsAdapter collectionsAdapter, TaalaCollection taalaCollection) {
        this.owner = collectionsAdapter;
        this.collection = taalaCollection;
    }

    @Override
    public final void onClick(View view) {
        // This runs before the try block, so the event is recorded even when the launch below
        // fails.
        FirebaseHelper.logEvent("COLLECTIONS_DETAILS_CLICKED", collection.name);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", collection);
            ActivityNavigator.startActivityWithBundle(owner.context, CollectionTrackListActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
