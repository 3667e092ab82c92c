package app.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Ends PanelTouchListener's slide-out: once the panels have moved away they are made INVISIBLE,
 * which is the state PanelTouchListener checks before sliding them back in.
 */
public final class HideViewsAnimatorListener extends AnimatorListenerAdapter {
    public final PlayerFragment fragment;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout rightLayout;

    public HideViewsAnimatorListener(PlayerFragment fragment, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ConstraintLayout rightLayout) {
        this.fragment = fragment;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        topLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);
    }
}
