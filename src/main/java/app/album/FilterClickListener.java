/*
 * Click handler that switches ExploreArtistsFragment's grid to a single column for the list type
 * being shown. It then tells that type's adapter to rebind every item and calls updateViewToggle.
 * The type checks are separate ifs rather than an else chain, but since the type strings differ,
 * at most one of them matches.
 */
package app.album;

import android.view.View;

import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.InstrumentAdapter;

// Filtre al Click
public final class FilterClickListener implements View.OnClickListener {
    public final ExploreArtistsFragment fragment;

    public FilterClickListener(ExploreArtistsFragment exploreArtistsFragment) {
        this.fragment = exploreArtistsFragment;
    }

    @Override
    public final void onClick(View view) {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        if (exploreArtistsFragment.type.equalsIgnoreCase("instrumental")) {
            // The instrumental grid is checked against 2 and the three artist grids against 3. Any
            // other value skips the setSpanCount(1) call.
            if (exploreArtistsFragment.gridLayoutManager.getSpanCount() == 2) {
                exploreArtistsFragment.gridLayoutManager.setSpanCount(1);
            }
            InstrumentAdapter instrumentAdapter = exploreArtistsFragment.instrumentalAdapter;
            int size = instrumentAdapter.getItemCount();
            // Passes 0 and the adapter's getItemCount() value, so the call spans from the first position.
            instrumentAdapter.notifyItemRangeChanged(0, size);
        }
        // The vocalist, instrumentalists and artists views share the same 3-to-1 switch, but each
        // has its own adapter.
        if (exploreArtistsFragment.type.equalsIgnoreCase("vocalist")) {
            if (exploreArtistsFragment.gridLayoutManager.getSpanCount() == 3) {
                exploreArtistsFragment.gridLayoutManager.setSpanCount(1);
            }
            ArtistAdapter artistAdapter = exploreArtistsFragment.vocalistAdapter;
            int size2 = artistAdapter.getItemCount();
            // Marking every position as changed makes RecyclerView rebind them after the span
            // change.
            artistAdapter.notifyItemRangeChanged(0, size2);
        }
        if (exploreArtistsFragment.type.equalsIgnoreCase("instrumentalists")) {
            if (exploreArtistsFragment.gridLayoutManager.getSpanCount() == 3) {
                exploreArtistsFragment.gridLayoutManager.setSpanCount(1);
            }
            ArtistAdapter artistAdapter2 = exploreArtistsFragment.instrumentalistAdapter;
            int size3 = artistAdapter2.getItemCount();
            artistAdapter2.notifyItemRangeChanged(0, size3);
        }
        if (exploreArtistsFragment.type.equalsIgnoreCase("artists")) {
            if (exploreArtistsFragment.gridLayoutManager.getSpanCount() == 3) {
                exploreArtistsFragment.gridLayoutManager.setSpanCount(1);
            }
            ArtistAdapter artistAdapter3 = exploreArtistsFragment.artistAdapter;
            int size4 = artistAdapter3.getItemCount();
            artistAdapter3.notifyItemRangeChanged(0, size4);
        }
        // Runs after every click, whether or not a branch matched.
        exploreArtistsFragment.updateViewToggle();
    }
}
