/*
 * Click handler whose onClick does nothing with the click. The shared instance can be set on any
 * view whose clicks should have no effect.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsClickNoOp implements View.OnClickListener {

    public static final CollectionsClickNoOp instance = new CollectionsClickNoOp();

    @Override
    public final void onClick(View v) {
        String tag = CollectionsActivity.TAG;
    }
}
