/*
 * Reacts to player bottom-sheet state changes by recording the new state on the hosting
 * PlayerBaseActivity and swapping the screen chrome. Expanding hides the app bar and bottom
 * navigation and switches the PlayerFragment to its expanded layout; collapsing restores both bars
 * and the collapsed layout.
 */
package app.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.album.PlayerFragment;
import app.playlist.FirebaseHelper;

public class PlayerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Hosting activity whose views and selectedNavItem each callback updates; set once in the
     * constructor.
     */
    public final PlayerBaseActivity playerFragment;

    /**
     * Tracks the current sheet state in {@link PlayerBaseActivity}
     * and logs analytics when the player sheet becomes expanded.
     */
    @Override
    public void onStateChanged(View sheetView, int newState) {
        PlayerBaseActivity baseActivity = playerFragment;
        // Every reported state is stored, including dragging and settling, so selectedNavItem
        // holds the latest state the sheet reported.
        baseActivity.selectedNavItem = newState;
        // 3 is BottomSheetBehavior.STATE_EXPANDED; each view field is null-checked so a missing
        // view is skipped rather than throwing.
        if (newState == 3) {
            FirebaseHelper.logEvent("FE_PlayerFragment", "PAGE_VISIT");
            LinearLayout appBar = baseActivity.appBarLayout;
            if (appBar != null) {
                // INVISIBLE keeps the app bar's space in the layout, while GONE below frees the
                // bottom navigation's space.
                appBar.setVisibility(View.INVISIBLE);
            }

            FrameLayout bottomNav = baseActivity.bottomNavigation;
            if (bottomNav != null) {
                bottomNav.setVisibility(View.GONE);
            }

            PlayerFragment fragment = baseActivity.playerFragment;
            if (fragment != null) {
                fragment.showExpandedLayout(true);
            }
        } else if (newState == 4) {
            // 4 is STATE_COLLAPSED; any other state, such as dragging or hidden, changes nothing
            // beyond selectedNavItem.
            LinearLayout appBar = baseActivity.appBarLayout;
            if (appBar != null) {
                appBar.setVisibility(View.VISIBLE);
            }

            FrameLayout bottomNav = baseActivity.bottomNavigation;
            if (bottomNav != null) {
                bottomNav.setVisibility(View.VISIBLE);
            }

            PlayerFragment fragment = baseActivity.playerFragment;
            if (fragment != null) {
                fragment.showCollapsedLayout(true);
            }
        }
    }

    /**
     * Slide progress is ignored; only settled state changes drive the UI.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    public PlayerSheetCallback(PlayerBaseActivity playerBaseActivity) {
        super();
        this.playerFragment = playerBaseActivity;
    }
}
