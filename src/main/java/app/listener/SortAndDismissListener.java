/*
 * Click handler for the popular list's sort sheet. Because the sort reorders the activity's own
 * list, the adapter picks up the new order without a reload.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Sorts ralrorixList in place by TitleComparator, refreshes the adapter, then closes the sort dialog.
 */
public final class SortAndDismissListener implements View.OnClickListener {
    public final PopularRalrorixActivity activity;

    public SortAndDismissListener(PopularRalrorixActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        PopularRalrorixActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Collections.sort(activity.ralrorixList, TitleComparator.INSTANCE);
        // A full refresh is used because any position may have changed.
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }


}
