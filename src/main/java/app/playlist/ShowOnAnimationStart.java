package app.playlist;

import android.view.View;
import android.view.animation.Animation;

/**
 * Counterpart of HideOnAnimationEnd for a slide-in: the view is made visible as the animation
 * starts, so it is seen while it slides in.
 */
public final class ShowOnAnimationStart implements Animation.AnimationListener {
    public final View view;

    public ShowOnAnimationStart(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
