/*
 * Click handler for the public option in the playlist privacy bottom sheet. It records mode 1 in
 * the shared IntRef, saves 1 through UserPrefs.setShowPlaylistPrivacy and hides the sheet.
 */
package app.playlist;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class ModeSelectClickListener implements View.OnClickListener {
    public final IntRef selectedMode;
    public final BottomSheetDialog modeDropDownBottomSheet;

    public ModeSelectClickListener(IntRef selectedMode, BottomSheetDialog modeDropDownBottomSheet) {
        this.selectedMode = selectedMode;
        this.modeDropDownBottomSheet = modeDropDownBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        IntRef selectedMode = this.selectedMode;
        Dialog dialog = this.modeDropDownBottomSheet;
        Intrinsics.checkNotNullParameter(selectedMode, "$selectedMode");
        Intrinsics.checkNotNullParameter(dialog, "$modeDropDownBottomSheet");
        // PlaylistModeClickListener reads this same IntRef to colour the options the next time it
        // opens the sheet, so this write is what makes the choice show.
        selectedMode.element = 1;
        UserPrefs.setShowPlaylistPrivacy(1);
        dialog.hide();
    }
}
