/*
 * Bottom-sheet option for the popular list. RalrorixNameComparator orders entries by ralrorixName
 * in ascending order, ignoring case.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Sorts ralrorixList by name from A to Z, refreshes the adapter, then closes the sort dialog.
 */
public final class PopularRalrorixSortListener implements View.OnClickListener {

    public final PopularRalrorixActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        PopularRalrorixActivity a = activity;
        Dialog d = dialog;
        Collections.sort(a.ralrorixList, RalrorixNameComparator.instance);
        // The sort changes the list in place, so the adapter is told the whole data set changed;
        // without this the screen would keep the old order.
        a.adapter.notifyDataSetChanged();
        d.dismiss();
    }

    public PopularRalrorixSortListener(PopularRalrorixActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
