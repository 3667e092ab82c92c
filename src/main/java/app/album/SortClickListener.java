/*
 * Sorts the list that belongs to the fragment's current type, using one fixed comparator per type.
 * It then notifies that type's adapter and closes the bottom sheet. SortOptionClickListener
 * follows the same pattern with a different comparator for each type.
 */
package app.album;

import android.view.View;

import java.util.Collections;

public final class SortClickListener implements android.view.View.OnClickListener {
    public final ExploreArtistsFragment owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SortClickListener(ExploreArtistsFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        super();
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The four type values differ, so at most one branch runs; an unmatched type sorts
        // nothing.
        if (owner.type.equalsIgnoreCase("instrumental")) {
            // Collections.sort reorders the list in place, so the adapter must be notified to
            // redraw in the new order.
            Collections.sort(owner.instrumentalItems, NameComparator.INSTANCE);
            owner.instrumentalAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("vocalist")) {
            Collections.sort(owner.vocalistItems, NameComparator2.INSTANCE);
            owner.vocalistAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("instrumentalists")) {
            Collections.sort(owner.instrumentalistItems, SongTitleAscComparator.INSTANCE);
            owner.instrumentalistAdapter.notifyDataSetChanged();
        }

        if (owner.type.equalsIgnoreCase("artists")) {
            Collections.sort(owner.artistItems, TitleComparator.INSTANCE);
            owner.artistAdapter.notifyDataSetChanged();
        }

        // The dialog is dismissed in every case, including when no type matched.
        dialog.dismiss();
    }
}
