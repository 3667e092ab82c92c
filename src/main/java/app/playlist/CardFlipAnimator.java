/*
 * Plays a two-sided card flip by inflating four animator sets from XML and pairing them, one pair
 * per direction. Each call reloads and retargets all four sets, so the static fields only hold the
 * latest call's animators.
 */
package app.playlist;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import ralrorix.taala.android.R;

public class CardFlipAnimator {
    public static AnimatorSet flipLeftOut;
    public static AnimatorSet flipLeftIn;
    public static AnimatorSet flipRightOut;
    public static AnimatorSet flipRightIn;

    public static void flip(Context context, View front, View back,
                            boolean isBack) {
        // load the animations from xml
        flipLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.card_flip_left_in);
        flipRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.card_flip_right_out);
        flipLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(
                context, R.animator.card_flip_left_out);
        flipRightIn = (AnimatorSet) AnimatorInflater.loadAnimator(
                context, R.animator.card_flip_right_in);

        AnimatorSet firstInSet = new AnimatorSet();
        AnimatorSet secondInSet = new AnimatorSet();

        flipLeftIn.setTarget(front);
        flipRightOut.setTarget(back);
        firstInSet.playTogether(flipLeftIn, flipRightOut);

        flipLeftOut.setTarget(front);
        flipRightIn.setTarget(back);
        secondInSet.playTogether(flipRightIn, flipLeftOut);

        // When isBack is true, left-in runs on the front while right-out runs on the back. When it
        // is false, right-in runs on the back while left-out runs on the front.
        if (isBack) {
            firstInSet.start();
        } else {
            secondInSet.start();
        }
    }
}
