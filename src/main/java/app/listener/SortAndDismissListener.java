package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import a.f.a.e.g.a_2;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Sorts ralrorixList in place by TitleComparator, refreshes the adapter, then closes the sort dialog.
 */
public final class SortAndDismissListener implements View.OnClickListener {
    public final PopularRalrorixActivity activity;

    public SortAndDismissListener(PopularRalrorixActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final a_2 dialog;

    @Override
    public final void onClick(View view) {
        PopularRalrorixActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // The sort comes before the refresh so the adapter redraws the sorted order.
        Collections.sort(activity.ralrorixList, TitleComparator.INSTANCE);
        activity.adapter.b_3.a();
        dialog.dismiss();
    }


}
