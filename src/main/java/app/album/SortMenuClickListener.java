/*
 * Click handler that shows a bottom sheet built from bottom_sheet_filter_menu for the
 * explore-artists fragment. tv_az gets a SortClickListener and tv_za gets a
 * SortOptionClickListener, and each listener holds the fragment and the dialog.
 */
package app.album;

import android.view.View;
import android.widget.TextView;

import app.util.AppStrings;
import ralrorix.taala.android.R;

public final class SortMenuClickListener implements View.OnClickListener {
    public final ExploreArtistsFragment fragment;

    @Override
    public final void onClick(View view) {
        ExploreArtistsFragment fragment = this.fragment;
        com.google.android.material.bottomsheet.BottomSheetDialog sortDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(fragment.context, R.style.BottomSheetTheme_Transparent);
        View sheetView = AppStrings.inflateForDialog(fragment.context, R.layout.bottom_sheet_filter_menu, null, sortDialog, true);
        TextView tvAz= sheetView.findViewById(R.id.tv_az);
        TextView tvZa= sheetView.findViewById(R.id.tv_za);
        TextView tvRecent= sheetView.findViewById(R.id.tv_recent);
        TextView tvPopular= sheetView.findViewById(R.id.tv_popular);
        TextView tvOldest= sheetView.findViewById(R.id.tv_oldest);
        // Only tv_az and tv_za stay visible. Recent, popular and oldest are hidden on every open
        // because each click builds a new sheet.
        tvRecent.setVisibility(View.GONE);
        tvOldest.setVisibility(View.GONE);
        tvPopular.setVisibility(View.GONE);
        tvAz.setOnClickListener(new SortClickListener(fragment,sortDialog));
        tvZa.setOnClickListener(new SortOptionClickListener(fragment,sortDialog));
        sortDialog.show();
    }

    public SortMenuClickListener(ExploreArtistsFragment fmt) {
        this.fragment = fmt;
    }
}
