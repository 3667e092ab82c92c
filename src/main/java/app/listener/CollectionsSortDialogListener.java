package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import ralrorix.taala.android.activity.CollectionsActivity;

/**
 * Sorts the collections by name, refreshes the adapter, then closes the sort dialog.
 */
public final class CollectionsSortDialogListener implements View.OnClickListener {

    public final CollectionsActivity activity;
    public final a.f.a.e.g.a_2 dialog;

    @Override
    public final void onClick(View v) {
        CollectionsActivity a = activity;
        Dialog d = dialog;
        Collections.sort(a.collections, CollectionNameComparator.instance);
        a.adapter.b_3.a();
        // The dialog closes only after the list has been reordered and refreshed.
        d.dismiss();
    }

    public CollectionsSortDialogListener(CollectionsActivity activity, a.f.a.e.g.a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
