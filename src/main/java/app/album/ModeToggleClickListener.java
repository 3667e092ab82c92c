/*
 * On each click, moves the shared ModeStore.mode to its next value and has the host redraw its
 * repeat button to match.
 */
package app.album;

import android.view.View;

import java.util.Objects;

import app.playback.ModeStore;

public final class ModeToggleClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.host;
        // Throws NullPointerException at once if no host was given.
        Objects.requireNonNull(playerFragment);
        // cycles the mode 0 -> 1 -> 2 -> 0
        int mode = ModeStore.mode;
        if (mode != 0) {
            if (mode != 1) {
                // A stored value outside 0 to 2 is left unchanged, but the button is still
                // refreshed below.
                if (mode == 2) {
                    ModeStore.setMode(0);
                }
            } else {
                ModeStore.setMode(2);
            }
        } else {
            ModeStore.setMode(1);
        }
        // Always runs after the mode change so the button shows the new value.
        playerFragment.updateRepeatButton();
    }

    public ModeToggleClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }
}
