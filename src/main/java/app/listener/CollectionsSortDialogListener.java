/*
 * Click handler for the name-sort option in the collections bottom sheet. It sorts the activity's
 * collections list in place with CollectionNameComparator, refreshes the adapter and closes the
 * sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsSortDialogListener implements View.OnClickListener {

    public final CollectionsActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        CollectionsActivity a = activity;
        Dialog d = dialog;
        Collections.sort(a.collections, CollectionNameComparator.INSTANCE);
        // The list is reordered in place, so the adapter must be told the whole data set changed;
        // without this call it keeps showing the old order.
        a.adapter.notifyDataSetChanged();
        d.dismiss();
    }

    public CollectionsSortDialogListener(CollectionsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
