/*
 * Click handler for the "recent" choice in the albums sort sheet. It stores "recent" in the
 * activity's static sortOrder, returns paging to page 1, refreshes the highlight across the five
 * labels fixed at construction, requests albums in that order and dismisses the sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsRecentSortListener implements View.OnClickListener {

    public final AlbumsExploreActivity activity;
    public final TextView sortLabel1;
    public final TextView sortLabel2;
    public final TextView sortLabel3;
    public final TextView sortLabel4;
    public final TextView sortLabel5;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        AlbumsExploreActivity activity = this.activity;
        TextView sortLabel1 = this.sortLabel1;
        TextView sortLabel2 = this.sortLabel2;
        TextView sortLabel3 = this.sortLabel3;
        TextView sortLabel4 = this.sortLabel4;
        TextView sortLabel5 = this.sortLabel5;
        Dialog d = this.dialog;
        // The page goes back to 1 first; otherwise loadAlbums would ask for a later page of a list
        // that was just reordered.
        activity.page = 1;
        // Being static, this order is shared by all instances of the activity and is what
        // loadAlbums receives below.
        AlbumsExploreActivity.sortOrder = "recent";
        activity.highlightSortOption(sortLabel1, sortLabel2, sortLabel3, sortLabel4, sortLabel5);
        activity.loadAlbums(false, activity.page, AlbumsExploreActivity.sortOrder);
        // Dismissal comes last, after the new load has started.
        d.dismiss();
    }

    public AlbumsRecentSortListener(AlbumsExploreActivity activity, TextView label1, TextView label2,
                                    TextView label3, TextView label4, TextView label5, BottomSheetDialog sortDialog) {
        this.activity = activity;
        this.sortLabel1 = label1;
        this.sortLabel2 = label2;
        this.sortLabel3 = label3;
        this.sortLabel4 = label4;
        this.sortLabel5 = label5;
        this.dialog = sortDialog;
    }
}
