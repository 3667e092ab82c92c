/*
 * On click, resets the host's grid span for the list type now on screen and rebinds that list,
 * then lets the host update its view toggle. "instrumental" uses instrumentalAdapter; "vocalist",
 * "instrumentalists" and "artists" use their own ArtistAdapter fields. Each type has its own
 * check, but equalsIgnoreCase needs the whole string to match, so at most one branch runs.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.InstrumentAdapter;

public final class FilterTabClickListener implements View.OnClickListener {
    public final ExploreArtistsFragment host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExploreArtistsFragment artistDetailFragment = this.host;
        // "instrumental" and "instrumentalists" are different strings, so the first check does not
        // catch the second type.
        if (artistDetailFragment.type.equalsIgnoreCase("instrumental")) {
            GridLayoutManager gridLayoutManager = artistDetailFragment.gridLayoutManager;
            // Only acts when getSpanCount() is 1; the instrumental list passes 2, the other lists 3.
            if (gridLayoutManager.getSpanCount() == 1) {
                gridLayoutManager.setSpanCount(2);
            }
            InstrumentAdapter instrumentAdapter = artistDetailFragment.instrumentalAdapter;
            int itemCount = instrumentAdapter.getItemCount();
            // Changing the whole range from 0 to the item count rebinds every row, so each item
            // view is laid out again for the new span; with no items nothing is rebound.
            instrumentAdapter.notifyItemRangeChanged(0, itemCount);
        }
        if (artistDetailFragment.type.equalsIgnoreCase("vocalist")) {
            GridLayoutManager gridLayoutManager2 = artistDetailFragment.gridLayoutManager;
            if (gridLayoutManager2.getSpanCount() == 1) {
                // Grids for vocalists, instrumentalists and artists go back to 3 columns.
                gridLayoutManager2.setSpanCount(3);
            }
            ArtistAdapter artistAdapter = artistDetailFragment.vocalistAdapter;
            int itemCount2 = artistAdapter.getItemCount();
            artistAdapter.notifyItemRangeChanged(0, itemCount2);
        }
        if (artistDetailFragment.type.equalsIgnoreCase("instrumentalists")) {
            GridLayoutManager gridLayoutManager3 = artistDetailFragment.gridLayoutManager;
            if (gridLayoutManager3.getSpanCount() == 1) {
                gridLayoutManager3.setSpanCount(3);
            }
            ArtistAdapter artistAdapter2 = artistDetailFragment.instrumentalistAdapter;
            int itemCount3 = artistAdapter2.getItemCount();
            artistAdapter2.notifyItemRangeChanged(0, itemCount3);
        }
        if (artistDetailFragment.type.equalsIgnoreCase("artists")) {
            GridLayoutManager gridLayoutManager4 = artistDetailFragment.gridLayoutManager;
            if (gridLayoutManager4.getSpanCount() == 1) {
                gridLayoutManager4.setSpanCount(3);
            }
            ArtistAdapter artistAdapter3 = artistDetailFragment.artistAdapter;
            int itemCount4 = artistAdapter3.getItemCount();
            artistAdapter3.notifyItemRangeChanged(0, itemCount4);
        }
        // Runs on every click, even when the type matches none of the four lists.
        artistDetailFragment.updateViewToggle();
    }

    public FilterTabClickListener(ExploreArtistsFragment artistDetailFragment) {
        this.host = artistDetailFragment;
    }
}
