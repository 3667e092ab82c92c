/*
 * Sorts the current type's list in place with a second set of comparators, one per type, then
 * notifies the matching adapter and closes the bottom sheet. It mirrors SortClickListener branch
 * for branch, so the two listeners give the sheet two orderings for each type.
 */
package app.album;

import android.view.View;

import java.util.Collections;

public final class SortOptionClickListener implements android.view.View.OnClickListener {
    public final ExploreArtistsFragment owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SortOptionClickListener(ExploreArtistsFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        super();
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the branch whose value equals type, ignoring case, runs. A type outside these four
        // leaves every list in its order.
        if (owner.type.equalsIgnoreCase("instrumental")) {
            Collections.sort(owner.instrumentalItems, SongTitleComparator.INSTANCE);
            owner.instrumentalAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("vocalist")) {
            Collections.sort(owner.vocalistItems, ArtistNameComparator.INSTANCE);
            owner.vocalistAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("instrumentalists")) {
            Collections.sort(owner.instrumentalistItems, SongTitleDescComparator.INSTANCE);
            owner.instrumentalistAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("artists")) {
            Collections.sort(owner.artistItems, AlbumNameComparator.INSTANCE);
            owner.artistAdapter.notifyDataSetChanged();
        }

        // Dismissing outside the branches closes the sheet even when nothing was sorted.
        dialog.dismiss();
    }
}
