/*
 * Opens a bottom sheet that lets the user choose how albums are sorted on the explore screen. Each
 * click inflates a fresh sheet and looks up its five sort option views. The current choice is
 * highlighted, and each option gets its own listener. Every listener holds all five views and the
 * dialog, so the chosen option can re-highlight the whole set and close the sheet.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import app.util.AppStrings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsFilterMenuClickListener implements View.OnClickListener {
   public final AlbumsExploreActivity activity;

   public AlbumsFilterMenuClickListener(AlbumsExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AlbumsExploreActivity activity = this.activity;
      BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.BottomSheetTheme_Transparent);
      // A new dialog and view tree are built on every click, so no sheet state carries over
      // between openings.
      View sheetView = AppStrings.inflateForDialog(activity.context, R.layout.bottom_sheet_filter_menu, null, dialog, true);
      TextView sortAzView = (TextView) sheetView.findViewById(R.id.tv_az);
      TextView sortZaView = (TextView) sheetView.findViewById(R.id.tv_za);
      TextView sortRecentView = (TextView) sheetView.findViewById(R.id.tv_recent);
      TextView sortOldestView = (TextView) sheetView.findViewById(R.id.tv_oldest);
      TextView sortPopularView = (TextView) sheetView.findViewById(R.id.tv_popular);
      // Highlighting happens before the sheet is shown, so it opens with the active sort order
      // already marked.
      activity.highlightSortOption(sortAzView, sortZaView, sortRecentView, sortOldestView, sortPopularView);
      // All five views are passed in the same order to each listener, matching the parameter order
      // of highlightSortOption.
      sortAzView.setOnClickListener(new AlbumsSortAzClickListener(activity, sortAzView, sortZaView, sortRecentView,
            sortOldestView, sortPopularView, dialog));
      sortZaView.setOnClickListener(new AlbumsExploreZaSortListener(activity, sortAzView, sortZaView, sortRecentView,
            sortOldestView, sortPopularView, dialog));
      sortRecentView.setOnClickListener(new AlbumsRecentSortListener(activity, sortAzView, sortZaView, sortRecentView,
            sortOldestView, sortPopularView, dialog));
      sortOldestView.setOnClickListener(new OldestSortClickListener(activity, sortAzView, sortZaView, sortRecentView,
            sortOldestView, sortPopularView, dialog));
      sortPopularView.setOnClickListener(new AlbumsSortClickListener(activity, sortAzView, sortZaView, sortRecentView,
            sortOldestView, sortPopularView, dialog));
      // The sheet is shown only after every option is wired, so no tap can reach an option without
      // a listener.
      dialog.show();
   }
}
