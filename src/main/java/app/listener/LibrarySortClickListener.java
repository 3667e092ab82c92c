/*
 * Applies the descending sort option from the library's sort sheet. It records tab 2 as the
 * selected sort in a static field and recolors the four options. It then sorts whichever list the
 * current filter shows, refreshes that list's adapter and closes the sheet.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibrarySortClickListener implements View.OnClickListener {
   public final LibraryActivity activity;
   public final BottomSheetDialog dialog;
   public final TextView sortAzView;
   public final TextView sortOldestView;
   public final TextView sortRecentView;
   public final TextView sortZaView;

   public LibrarySortClickListener(LibraryActivity activity, TextView sortAzView, TextView sortZaView,
         TextView sortRecentView, TextView sortOldestView, BottomSheetDialog dialog) {
      this.activity = activity;
      this.sortAzView = sortAzView;
      this.sortZaView = sortZaView;
      this.sortRecentView = sortRecentView;
      this.sortOldestView = sortOldestView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      LibraryActivity activity = this.activity;
      // selectedTab is static and persists. OfflineAlbumsSubscriber reads it after each page load,
      // so later pages are re-sorted by its mode 2.
      LibraryActivity.selectedTab = 2;
      activity.updateTabColors(this.sortAzView, this.sortZaView, this.sortRecentView, this.sortOldestView);
      RecyclerView.Adapter adapter;
      // Under "All Songs" (any case) the songs are sorted. Any other filter sorts the album list,
      // which is bound to allSongsAdapter.
      if (activity.songsFilter.equalsIgnoreCase("All Songs")) {
         Collections.sort(activity.songsList, DescendingSongTitleComparator.INSTANCE);
         adapter = activity.songsAdapter;
         // The adapter can still be null if that list was never shown; the sort is kept and the
         // refresh is skipped.
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      } else {
         Collections.sort(activity.albumsList, DescendingCaptionComparator.INSTANCE);
         adapter = activity.allSongsAdapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

      this.dialog.dismiss();
   }
}
