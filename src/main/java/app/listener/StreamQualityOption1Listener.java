/*
 * Forwards the check state of the first stream quality option to the activity as Wi-Fi quality 1.
 * It fires on both checking and unchecking.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualityOption1Listener implements CompoundButton.OnCheckedChangeListener {
   public final StreamQualityActivity activity;

   public StreamQualityOption1Listener(StreamQualityActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      this.activity.onWifiQualityChanged(1, checked);
   }
}
