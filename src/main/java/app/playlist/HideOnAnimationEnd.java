/*
 * Animation listener that sets its view to View.INVISIBLE (4) when the animation ends, which keeps
 * the view's layout space. Start and repeat events do nothing.
 */
package app.playlist;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
