/*
 * Opens the playlist privacy bottom sheet and highlights the current choice. The shared IntRef
 * holds the selected mode: 0 puts the accent colour on tv_private, 1 on tv_public and 2 on
 * tv_friends, and the other two labels get the secondary text colour. Each label gets its own
 * listener built on the same IntRef and dialog, so a pick updates the mode that the next opening
 * reads.
 */
package app.playlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import ralrorix.taala.android.R;
import app.util.AppStrings;

public final class PlaylistModeClickListener implements View.OnClickListener {
    public final Context context;
    public final IntRef selectedMode;

    public PlaylistModeClickListener(Context context, IntRef selectedMode) {
        this.context = context;
        this.selectedMode = selectedMode;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        IntRef selectedMode = this.selectedMode;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        Intrinsics.checkNotNullParameter(selectedMode, "$selectedMode");
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent);
        // The layout is inflated into the new dialog. All three TextViews must exist in it, or the
        // setTextColor calls below throw.
        View contentView = AppStrings.inflateForDialog(context, R.layout.bottom_sheet_playlist_mode_settings, null, bottomSheetDialog, true);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_public);
        TextView textView2 = (TextView) contentView.findViewById(R.id.tv_private);
        TextView textView3 = (TextView) contentView.findViewById(R.id.tv_friends);
        int i = selectedMode.element;
        // A mode outside 0 to 2 leaves all three labels with the colours set in the layout.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    textView.setTextColor(context.getResources().getColor(R.color.text_secondary));
                    textView2.setTextColor(context.getResources().getColor(R.color.text_secondary));
                    textView3.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                textView2.setTextColor(context.getResources().getColor(R.color.text_secondary));
                textView3.setTextColor(context.getResources().getColor(R.color.text_secondary));
            }
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.text_secondary));
            textView2.setTextColor(context.getResources().getColor(R.color.colorAccent));
            textView3.setTextColor(context.getResources().getColor(R.color.text_secondary));
        }
        // The public label's listener stores mode 1, saves it to UserPrefs and hides the sheet.
        textView.setOnClickListener(new ModeSelectClickListener(selectedMode, bottomSheetDialog));
        textView2.setOnClickListener(new ModeZeroSelectListener(selectedMode, bottomSheetDialog));
        textView3.setOnClickListener(new ModeTwoSelectListener(selectedMode, bottomSheetDialog));
        // A fresh dialog is built on every click, so the highlight always reflects the IntRef
        // value at that moment.
        bottomSheetDialog.show();
    }
}
