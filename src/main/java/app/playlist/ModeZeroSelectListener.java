/*
 * Selects playlist mode 0 from the mode drop-down. It writes 0 into the IntRef shared with the
 * create-playlist button, saves it as the playlist privacy preference and hides the sheet.
 */
package app.playlist;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref.IntRef;

public final class ModeZeroSelectListener implements View.OnClickListener {
    public final IntRef selectedMode;
    public final BottomSheetDialog modeDropDownBottomSheet;

    public ModeZeroSelectListener(IntRef intRef, BottomSheetDialog bottomSheetDialog) {
        this.selectedMode = intRef;
        this.modeDropDownBottomSheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        IntRef intRef = this.selectedMode;
        BottomSheetDialog bottomSheetDialog = this.modeDropDownBottomSheet;
        intRef.element = 0;
        UserPrefs.setShowPlaylistPrivacy(0);
        // hide keeps the dialog instance alive rather than dismissing it.
        bottomSheetDialog.hide();
    }
}
