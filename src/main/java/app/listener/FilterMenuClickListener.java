/*
 * Opens a sort bottom sheet on the popular screen that shows only the A–Z and Z–A choices. Each
 * tap builds a new BottomSheetDialog and inflates the shared filter menu layout into it. The
 * dialog is passed to both option listeners so they can act on that same sheet.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import app.util.AppStrings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class FilterMenuClickListener implements View.OnClickListener {
    public final PopularRalrorixActivity activity;

    @Override
    public final void onClick(View view) {
        PopularRalrorixActivity popularRalrorixActivity = this.activity;
        Objects.requireNonNull(popularRalrorixActivity);
        // Uses the transparent bottom sheet style. A new dialog is created on every click, so no
        // dialog state is carried over between openings.
        BottomSheetDialog dialog = new BottomSheetDialog(popularRalrorixActivity.context, R.style.BottomSheetTheme_Transparent);
        View view2 = AppStrings.inflateForDialog(popularRalrorixActivity.context, R.layout.bottom_sheet_filter_menu, null, dialog, true);
        TextView azButton = view2.findViewById(R.id.tv_az);
        TextView zaButton = view2.findViewById(R.id.tv_za);
        TextView recentButton = view2.findViewById(R.id.tv_recent);
        TextView popularButton = view2.findViewById(R.id.tv_popular);
        TextView oldestButton = view2.findViewById(R.id.tv_oldest);
        // The layout also contains recent, oldest and popular options. This screen hides them, so
        // they take up no space.
        recentButton.setVisibility(View.GONE);
        oldestButton.setVisibility(View.GONE);
        popularButton.setVisibility(View.GONE);
        // A–Z is handled by PopularRalrorixSortListener and Z–A by SortAndDismissListener. Both
        // receive the activity and this dialog.
        azButton.setOnClickListener(new PopularRalrorixSortListener(popularRalrorixActivity, dialog));
        zaButton.setOnClickListener(new SortAndDismissListener(popularRalrorixActivity, dialog));
        dialog.show();
    }

    public FilterMenuClickListener(PopularRalrorixActivity popularRalrorixActivity) {
        this.activity = popularRalrorixActivity;
    }
}
