package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Sorts ralrorixList by name from A to Z, refreshes the adapter, then closes the sort dialog.
 */
public final class PopularRalrorixSortListener implements View.OnClickListener {

    public final PopularRalrorixActivity activity;
    public final a.f.a.e.g.a_2 dialog;

    @Override
    public final void onClick(View v) {
        PopularRalrorixActivity a = activity;
        Dialog d = dialog;
        Collections.sort(a.ralrorixList, RalrorixNameComparator.instance);
        a.adapter.b_3.a();
        // The dialog closes only after the list has been reordered and refreshed.
        d.dismiss();
    }

    public PopularRalrorixSortListener(PopularRalrorixActivity activity, a.f.a.e.g.a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
