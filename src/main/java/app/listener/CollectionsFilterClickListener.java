/*
 * Opens a sort bottom sheet on the collections screen that offers only A-Z and Z-A. The shared
 * filter layout is inflated, the recent, oldest and popular options are hidden, and the two
 * remaining options get listeners that hold both the activity and the dialog.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import app.util.AppStrings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsFilterClickListener implements View.OnClickListener {
    public final CollectionsActivity activity;

    public CollectionsFilterClickListener(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CollectionsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.BottomSheetTheme_Transparent);
        View review = AppStrings.inflateForDialog(activity.context, R.layout.bottom_sheet_filter_menu, null, dialog, true);
        TextView az = (TextView) review.findViewById(R.id.tv_az);
        TextView za = (TextView) review.findViewById(R.id.tv_za);
        TextView recent = (TextView) review.findViewById(R.id.tv_recent);
        TextView oldest = (TextView) review.findViewById(R.id.tv_oldest);
        TextView popular = (TextView) review.findViewById(R.id.tv_popular);

        // 8 is View.GONE, so the three unused options take no space in the sheet.
        recent.setVisibility(8);
        oldest.setVisibility(8);
        popular.setVisibility(8);

        // Both listeners receive the same dialog. CollectionsSortListener dismisses it after
        // sorting.
        az.setOnClickListener(new CollectionsSortDialogListener(activity, dialog));
        za.setOnClickListener(new CollectionsSortListener(activity, dialog));

        // Shown only after every listener is attached, so no option can be tapped without a
        // handler.
        dialog.show();
    }
}
