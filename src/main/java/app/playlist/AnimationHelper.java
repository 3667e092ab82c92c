/*
 * Starts animations loaded from resources on a view. Slide-in and slide-out both run for 500 ms,
 * overriding the resource's duration, while shake takes a duration from the caller.
 */
package app.playlist;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ralrorix.taala.android.R;

public final class AnimationHelper {

    public static final void slideInFromBottom(Context mContext, View view) {
        Animation anim = AnimationUtils.loadAnimation((Context)mContext, R.anim.bottom_to_top_entry);
        anim.setDuration(500L);
        anim.setAnimationListener(new ShowOnAnimationStart(view));
        view.startAnimation(anim);
    }

    public static final void slideOutToBottom(Context mContext, View view) {
        Animation anim = AnimationUtils.loadAnimation((Context)mContext, R.anim.bottom_to_top_exit);
        anim.setDuration(500L);
        // HideOnAnimationEnd hides the view only after the exit animation finishes, so the view
        // stays visible while it slides out.
        anim.setAnimationListener(new HideOnAnimationEnd(view));
        view.startAnimation(anim);
    }

    public static final void shake(Context mContext, View view, long duration) {
        Animation shake = AnimationUtils.loadAnimation((Context)mContext, R.anim.shake);
        shake.setDuration(duration);
        view.startAnimation(shake);
    }
}
