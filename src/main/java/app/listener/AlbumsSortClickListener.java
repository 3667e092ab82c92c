/*
 * Applies the "popular" sort from the filter sheet. It restarts paging at page 1, records the new
 * order, re-highlights the five options, reloads the albums and closes the sheet.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsSortClickListener implements View.OnClickListener {
   public final AlbumsExploreActivity activity;
   public final BottomSheetDialog dialog;
   public final TextView sortAzView;
   public final TextView sortOldestView;
   public final TextView sortPopularView;
   public final TextView sortRecentView;
   public final TextView sortZaView;

   public AlbumsSortClickListener(AlbumsExploreActivity activity, TextView sortAzView, TextView sortZaView,
         TextView sortRecentView, TextView sortOldestView, TextView sortPopularView, BottomSheetDialog dialog) {
      this.activity = activity;
      this.sortAzView = sortAzView;
      this.sortZaView = sortZaView;
      this.sortRecentView = sortRecentView;
      this.sortOldestView = sortOldestView;
      this.sortPopularView = sortPopularView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      AlbumsExploreActivity activity = this.activity;
      // Paging restarts at 1 so the reload fetches the first page of the new order instead of
      // continuing the old order's page count.
      activity.page = 1;
      // sortOrder is static, so every instance of the activity shares it, and PopularAlbumsPoller
      // reads it when it loads later pages.
      AlbumsExploreActivity.sortOrder = "popular";
      activity.highlightSortOption(this.sortAzView, this.sortZaView, this.sortRecentView, this.sortOldestView,
            this.sortPopularView);
      // Passes false as the first argument here, while PopularAlbumsPoller passes true when it
      // loads the next page.
      activity.loadAlbums(false, activity.page, AlbumsExploreActivity.sortOrder);
      this.dialog.dismiss();
   }
}
