/*
 * Forwards every click to the held CollectionsActivity's onBackPressed, so the view behaves the
 * same as the system back button.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsBackClickListener implements View.OnClickListener {

    public final CollectionsActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public CollectionsBackClickListener(CollectionsActivity activity) {
        this.activity = activity;
    }
}
