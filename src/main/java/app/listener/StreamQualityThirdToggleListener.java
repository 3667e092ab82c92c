/*
 * Checked-change handler that passes the toggle's new state to the activity's
 * onWifiQualityChanged, always with 3 as the first argument.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualityThirdToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final StreamQualityActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton c, boolean b) {
        activity.onWifiQualityChanged(3, b);
    }

    public StreamQualityThirdToggleListener(StreamQualityActivity activity) {
        this.activity = activity;
    }
}
