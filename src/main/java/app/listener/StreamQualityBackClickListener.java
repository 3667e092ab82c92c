/*
 * Sends every click on its view to the held StreamQualityActivity's onBackPressed, so the view
 * acts as a back button.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualityBackClickListener implements View.OnClickListener {

    public final StreamQualityActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public StreamQualityBackClickListener(StreamQualityActivity activity) {
        this.activity = activity;
    }
}
