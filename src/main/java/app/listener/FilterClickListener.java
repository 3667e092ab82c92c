/*
 * Click handler in the library's filter bottom sheet. It resets the selected tab to 0, recolours
 * the four tab labels through the activity, reloads offline songs or albums from DownloadDatabase,
 * and then closes the sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.download.DownloadDatabase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.LibraryActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public FilterClickListener(LibraryActivity activity, TextView textView, TextView textView2, TextView textView3, TextView textView4, BottomSheetDialog dialog) {
        this.activity = activity;
        this.tabAll = textView;
        this.tabRecent = textView2;
        this.tabPopular = textView3;
        this.tabTrending = textView4;
        this.dialog = dialog;
    }

    public final TextView tabAll;
    public final TextView tabRecent;
    public final TextView tabPopular;
    public final TextView tabTrending;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        LibraryActivity activity = this.activity;
        TextView textView = this.tabAll;
        TextView textView2 = this.tabRecent;
        TextView textView3 = this.tabPopular;
        TextView textView4 = this.tabTrending;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // selectedTab is static, so the reset affects later sorts too: OfflineSongsConsumer sorts
        // only for the values 1, 2 and 3, and keeps arrival order for 0.
        LibraryActivity.selectedTab = 0;
        activity.updateTabColors(textView, textView2, textView3, textView4);
        // songsFilter holds the spinner text set by LibraryFilterSelectedListener. "All Songs", in
        // any case, reloads songs; any other value reloads albums.
        if (activity.songsFilter.equalsIgnoreCase("All Songs")) {
            activity.songsList.clear();
            activity.songsList.addAll(DownloadDatabase.getOfflineSongs());
            RecyclerView.Adapter adapter = activity.songsAdapter;
            // If the adapter has not been created yet, the refresh is skipped, but the list is
            // still filled for later use.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            activity.albumsList.clear();
            activity.albumsList.addAll(DownloadDatabase.getOfflineAlbums(-1));
            if (activity.allSongsAdapter != null) {
                activity.allSongsAdapter.notifyDataSetChanged();
            }
        }
        // The sheet is dismissed after the reload on both branches, even when no adapter was
        // notified.
        dialog.dismiss();
    }
}
