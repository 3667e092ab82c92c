/*
 * Switch listener on the stream quality screen that passes the new checked state to
 * onCellularQualityChanged, with the first argument fixed at 4.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class QualityToggleListener4 implements CompoundButton.OnCheckedChangeListener {
    public final StreamQualityActivity activity;

    public QualityToggleListener4(StreamQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onCellularQualityChanged(4, z);
    }
}
