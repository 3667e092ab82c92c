/*
 * Click handler in the collections sort sheet that reorders the activity's collections with
 * DescendingNameComparator.INSTANCE, refreshes the adapter and closes the sheet.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsSortListener implements View.OnClickListener {
    public final CollectionsActivity activity;
    public final BottomSheetDialog dialog;

    public CollectionsSortListener(CollectionsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CollectionsActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // Sorted in place, so the adapter's existing list shows the new order once it is notified.
        Collections.sort(activity.collections, DescendingNameComparator.INSTANCE);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
