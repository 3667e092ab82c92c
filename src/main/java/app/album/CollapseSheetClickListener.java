/*
 * Collapses the host activity's bottom sheet on click; state 4 is
 * BottomSheetBehavior.STATE_COLLAPSED.
 */
package app.album;

import android.view.View;

public final class CollapseSheetClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.host.activity.bottomSheetBehavior.setState(4);
    }

    public CollapseSheetClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }
}
