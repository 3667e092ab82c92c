/*
 * Forwards the check state of the fourth stream quality option to the activity as Wi-Fi quality 4.
 * It fires on both checking and unchecking.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualityOption4Listener implements CompoundButton.OnCheckedChangeListener {
   public final StreamQualityActivity activity;

   public StreamQualityOption4Listener(StreamQualityActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      this.activity.onWifiQualityChanged(4, checked);
   }
}
