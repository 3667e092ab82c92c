/*
 * Click handler that passes every click to the popular list activity's onBackPressed, so the view
 * acts like the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final PopularRalrorixActivity activity;

    public BackPressClickListener(PopularRalrorixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
