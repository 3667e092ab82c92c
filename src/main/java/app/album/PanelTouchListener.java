/*
 * Touch handler on the player that, when a finger lifts, hides or shows the top and bottom control
 * panels. It does nothing while the activity's selected nav item is 4. Every path returns true, so
 * the listener takes every touch event.
 */
package app.album;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.playlist.AppLogger;

public final class PanelTouchListener implements View.OnTouchListener {
    public final PlayerFragment host;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerFragment playerFragment = this.host;
        if (!(playerFragment.activity.selectedNavItem == 4)) {
            // Action 1 is MotionEvent.ACTION_UP; down and move events are taken without any
            // change.
            if (motionEvent.getAction() != 1) {
                return true;
            }
            // Visibility 4 is View.INVISIBLE, which means the panels are hidden, so they slide
            // back in.
            if (playerFragment.bottomControlsLayout.getVisibility() == 4) {
                playerFragment.slideInViews(playerFragment.topPlayerContainer, playerFragment.bottomControlsLayout, playerFragment.rightControlsLayout);
                return true;
            } else if (playerFragment.bottomControlsLayout.getVisibility() == 0) {
                ConstraintLayout topLayout = playerFragment.topPlayerContainer;
                ConstraintLayout bottomLayout = playerFragment.bottomControlsLayout;
                ConstraintLayout rightLayout = playerFragment.rightControlsLayout;
                // A negative translationY moves the top panel up 100 px while the bottom panel
                // moves down 300 px; both run together for 300 ms.
                ObjectAnimator topAnimation = ObjectAnimator.ofFloat(topLayout, "translationY", -100.0f);
                topAnimation.setDuration(300L);
                ObjectAnimator bottomAnimation = ObjectAnimator.ofFloat(bottomLayout, "translationY", 300.0f);
                bottomAnimation.setDuration(300L);
                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.playTogether(topAnimation, bottomAnimation);
                animSetXY.start();
                // The right-hand layout is not animated here, only passed to
                // HideViewsAnimatorListener along with the other two.
                animSetXY.addListener(new HideViewsAnimatorListener(playerFragment, topLayout, bottomLayout, rightLayout));
                return true;
            } else {
                // Other visibility states, such as GONE, only log.
                AppLogger.logDebug(PlayerFragment.TAG, "setOnTouchListener");
                return true;
            }
        } else {
            return true;
        }
    }

    public PanelTouchListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }
}
