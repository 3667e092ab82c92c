/*
 * Handles the A-Z choice in the albums sort sheet. It resets paging, records the sort key in the
 * activity's static sortOrder, updates the highlighting of the five option views, reloads the
 * first page with the new order and closes the sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsSortAzClickListener implements View.OnClickListener {
    public final AlbumsExploreActivity activity;
    public final TextView sortAzView;
    public final TextView sortZaView;
    public final TextView sortRecentView;
    public final TextView sortOldestView;
    public final TextView sortPopularView;
    public final BottomSheetDialog dialog;

    public AlbumsSortAzClickListener(AlbumsExploreActivity activity, TextView az, TextView za, TextView recent, TextView oldest, TextView popular, BottomSheetDialog dialog) {
        this.activity = activity;
        this.sortAzView = az;
        this.sortZaView = za;
        this.sortRecentView = recent;
        this.sortOldestView = oldest;
        this.sortPopularView = popular;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlbumsExploreActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // Reset before the load so that loadAlbums starts again from page 1 instead of continuing
        // from the page reached under the previous order.
        activity.page = 1;
        // sortOrder is static, so the choice is shared by every AlbumsExploreActivity instance and
        // stays set until another option changes it.
        AlbumsExploreActivity.sortOrder = "a-z";
        activity.highlightSortOption(this.sortAzView, this.sortZaView, this.sortRecentView, this.sortOldestView, this.sortPopularView);
        activity.loadAlbums(false, activity.page, AlbumsExploreActivity.sortOrder);
        // Dismissed only after the reload has been requested.
        dialog.dismiss();
    }
}
