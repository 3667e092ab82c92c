/*
 * Makes the screen's back control act like the system back button by routing its click to the
 * activity's onBackPressed.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenBackClickListener implements View.OnClickListener {
    public final MustListenActivity activity;

    public MustListenBackClickListener(MustListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
