/*
 * Handles the A-Z option of the library sort sheet. It records tab 1 in the static selectedTab,
 * recolors the four option views, sorts either the songs or the albums list in place by
 * case-insensitive title, refreshes the matching adapter when one exists and closes the sheet. The
 * activity's songsFilter text decides which list is sorted.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibrarySortClickListener2 implements View.OnClickListener {
    public final LibraryActivity activity;
    public final TextView tvAz;
    public final TextView tvZa;
    public final TextView tvRecent;
    public final TextView tvOldest;
    public final BottomSheetDialog dialog;

    public LibrarySortClickListener2(LibraryActivity activity, TextView tvAz, TextView tvZa, TextView tvRecent, TextView tvOldest, BottomSheetDialog dialog) {
        this.activity = activity;
        this.tvAz = tvAz;
        this.tvZa = tvZa;
        this.tvRecent = tvRecent;
        this.tvOldest = tvOldest;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.Adapter adapter;
        LibraryActivity activity = this.activity;
        TextView az = this.tvAz;
        TextView za = this.tvZa;
        TextView recent = this.tvRecent;
        TextView oldest = this.tvOldest;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // Static, so the selection is visible to every LibraryActivity and outlives this dialog.
        LibraryActivity.selectedTab = 1;
        activity.updateTabColors(az, za, recent, oldest);
        // Only the text "All Songs", in any letter case, sorts songs; any other filter sorts
        // albums.
        if (activity.songsFilter.equalsIgnoreCase("All Songs")) {
            // For example, titles "beat" and "Alpha" end up as "Alpha", "beat", because
            // SongTitleComparator ignores case.
            Collections.sort(activity.songsList, SongTitleComparator.INSTANCE);
            adapter = activity.songsAdapter;
            // The adapter may not exist yet, but the list is still sorted in place.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            Collections.sort(activity.albumsList, AlbumTitleComparator.INSTANCE);
            adapter = activity.allSongsAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The sheet closes in either branch.
        dialog.dismiss();
    }
}
