/*
 * Listener for the stream quality screen that sets the checked state of the checkbox that just
 * changed.
 */
package app.listener;

import android.widget.CompoundButton;

import java.util.Objects;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.StreamQualityActivity;

public final class WifiCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final StreamQualityActivity activity;

    public WifiCheckChangeListener(StreamQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StreamQualityActivity activity1 = this.activity;
        int i = StreamQualityActivity.DEFAULT_INDEX;

        Objects.requireNonNull(activity1);
        // For the wifi box the result is the opposite of isChecked: checking it gives false, and
        // unchecking it gives true. Any other box, including the cellular one, is set to
        // unchecked.
        compoundButton.setChecked((!isChecked || compoundButton.getId() == R.id.cb_cellular_regular) && compoundButton.getId() == R.id.cb_wifi_regular);
    }
}
