/*
 * Switch listener on the stream quality screen that passes the new checked state to
 * onWifiQualityChanged, with the first argument fixed at 2.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class QualityToggleListener3 implements CompoundButton.OnCheckedChangeListener {
    public final StreamQualityActivity activity;

    public QualityToggleListener3(StreamQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onWifiQualityChanged(2, z);
    }
}
