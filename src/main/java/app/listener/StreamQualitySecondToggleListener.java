/*
 * Checked-change handler that passes the toggle's new state to the activity's
 * onCellularQualityChanged, always with 1 as the first argument.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualitySecondToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final StreamQualityActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton c, boolean b) {
        activity.onCellularQualityChanged(1, b);
    }

    public StreamQualitySecondToggleListener(StreamQualityActivity activity) {
        this.activity = activity;
    }
}
