/*
 * Click handler for the "oldest" option in the album explorer's sort sheet. It resets paging to
 * page 1, stores "oldest" as the sort order, highlights the five option labels, requests the
 * albums again, and then closes the sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class OldestSortClickListener implements View.OnClickListener {
    public final AlbumsExploreActivity activity;

    public OldestSortClickListener(AlbumsExploreActivity activity, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, BottomSheetDialog dialog) {
        this.activity = activity;
        this.tabAll = textView;
        this.tabRecent = textView2;
        this.tabPopular = textView3;
        this.tabTrending = textView4;
        this.tabOther = textView5;
        this.dialog = dialog;
    }

    public final TextView tabAll;
    public final TextView tabRecent;
    public final TextView tabPopular;
    public final TextView tabTrending;
    public final TextView tabOther;
    public final BottomSheetDialog dialog;

    public final void onClick(View view) {
        AlbumsExploreActivity activity = this.activity;
        TextView textView = this.tabAll;
        TextView textView2 = this.tabRecent;
        TextView textView3 = this.tabPopular;
        TextView textView4 = this.tabTrending;
        TextView textView5 = this.tabOther;
        Dialog dialog = this.dialog;
        // The page is reset before loading, so the new order starts from the first page instead of
        // continuing from the page the old order had reached.
        activity.page = 1;
        // sortOrder is static, so the value is shared across instances of the activity and is
        // passed to the load call below.
        AlbumsExploreActivity.sortOrder = "oldest";
        activity.highlightSortOption(textView, textView2, textView3, textView4, textView5);
        // The load uses the page that was just reset and the new sort order, with false as its
        // first argument.
        activity.loadAlbums(false, activity.page, AlbumsExploreActivity.sortOrder);
        // The sheet closes only after the load has been requested.
        dialog.dismiss();
    }
}
