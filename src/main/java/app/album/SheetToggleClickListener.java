/*
 * Click handler that toggles the activity's bottom sheet. When selectedNavItem is 3 it collapses
 * the sheet (STATE_COLLAPSED, 4); otherwise it expands it (STATE_EXPANDED, 3).
 */
package app.album;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.listener.PlayerBaseActivity;

public final class SheetToggleClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerBaseActivity playerBaseActivity = this.host.activity;
        int i = playerBaseActivity.selectedNavItem;
        BottomSheetBehavior<View> behavior = playerBaseActivity.bottomSheetBehavior;
        if (i == 3) {
            behavior.setState(4);
        } else {
            behavior.setState(3);
        }
    }

    public SheetToggleClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }
}
