/*
 * Switch listener on the stream quality screen that passes the new checked state to
 * onCellularQualityChanged, with the first argument fixed at 0.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class QualityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StreamQualityActivity activity;

    public QualityToggleListener(StreamQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onCellularQualityChanged(0, z);
    }
}
