/*
 * Deferred step that syncs the player screen with the queue. If an open was requested, it expands
 * the bottom sheet, records nav item 3 and hides the app bar. It then refreshes metadata from the
 * current queue item and the stored playback state, redraws the player view when an open was
 * requested or the sheet is expanded, and clears the request flag.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.playback.queue.QueueManager;
import app.playlist.AppLogger;

public final class PlayerOpenRunnable implements Runnable {
    public final PlayerBaseActivity host;
    public PlayerOpenRunnable(PlayerBaseActivity host) {
        this.host = host;
    }
    @Override
    public final void run() {
        PlayerBaseActivity playerBaseActivity = this.host;
        if (playerBaseActivity.openPlayerRequested) {
            AppLogger.logDebug(PlayerBaseActivity.TAG, "ExoPlayer openPlayerViewByDefault");
            BottomSheetBehavior<View> bottomSheetBehavior = playerBaseActivity.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED.
                bottomSheetBehavior.setState(3);
                this.host.selectedNavItem = 3;
                LinearLayout linearLayout = playerBaseActivity.appBarLayout;
                if (linearLayout != null) {
                    // INVISIBLE keeps the app bar's layout space, unlike GONE.
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        playerBaseActivity.updatePlayerMetadata(QueueManager.getInstance().getCurrentItem());
        playerBaseActivity.displayPlaybackState(playerBaseActivity.playbackState);
        // The flag is still set here, so a requested open redraws the view even if the sheet has
        // not reached the expanded state.
        if (playerBaseActivity.openPlayerRequested || playerBaseActivity.bottomSheetBehavior.getState() == 3) {
            AppLogger.logDebug(PlayerBaseActivity.TAG, "ExoPlayer openPlayerViewByDefault || STATE_EXPANDED");
            playerBaseActivity.playerFragment.updatePlayerView(false);
        }
        // Cleared last so both checks above see the request; later runs redraw only when the sheet
        // is already expanded.
        this.host.openPlayerRequested = false;
    }
}
