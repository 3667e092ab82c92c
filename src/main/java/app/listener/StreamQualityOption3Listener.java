/*
 * Forwards the check state of the third stream quality option to the activity as cellular quality
 * 3. It fires on both checking and unchecking.
 */
package app.listener;

import android.widget.CompoundButton;

import ralrorix.taala.android.activity.StreamQualityActivity;

public final class StreamQualityOption3Listener implements CompoundButton.OnCheckedChangeListener {
   public final StreamQualityActivity activity;

   public StreamQualityOption3Listener(StreamQualityActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      this.activity.onCellularQualityChanged(3, checked);
   }
}
