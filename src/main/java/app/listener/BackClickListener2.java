/*
 * Click handler that calls the radio screen's onBackPressed, so a view works as that screen's back
 * button.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.RadioActivity;

public final class BackClickListener2 implements View.OnClickListener {
    public final RadioActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener2(RadioActivity radioActivity) {
        this.activity = radioActivity;
    }
}
