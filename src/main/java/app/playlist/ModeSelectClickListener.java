package app.playlist;

import android.app.Dialog;
import android.view.View;

import a.f.a.e.g.a_2;
import o.n.c.f;
import o.n.c.l_2;

/**
 * Handler for the tv_public option in the playlist mode sheet.
 */
public final class ModeSelectClickListener implements View.OnClickListener {
    public final l_2 selectedMode;
    public final a_2 modeDropDownBottomSheet;

    public ModeSelectClickListener(l_2 selectedMode, a_2 modeDropDownBottomSheet) {
        this.selectedMode = selectedMode;
        this.modeDropDownBottomSheet = modeDropDownBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        l_2 selectedMode = this.selectedMode;
        Dialog dialog = this.modeDropDownBottomSheet;
        f.f(selectedMode, "$selectedMode");
        f.f(dialog, "$modeDropDownBottomSheet");
        // Writes 1 both to the shared mode object, which the sheet reads when next opened, and to
        // the stored preference.
        selectedMode.b = 1;
        UserPrefs.setShowPlaylistPrivacy(1);
        dialog.hide();
    }
}
