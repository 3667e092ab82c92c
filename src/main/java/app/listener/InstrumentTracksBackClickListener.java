/*
 * Click handler that sends every click to the instrument tracks activity's back handling, like the
 * system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentTracksBackClickListener implements View.OnClickListener {
   public final InstrumentTracksActivity activity;

   public InstrumentTracksBackClickListener(InstrumentTracksActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
