/*
 * Click handler that sends every click to the premium purchase activity's back handling, like the
 * system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public class PremiumBackClickListener implements View.OnClickListener {
   public final PremiumPurchaseActivity activity;

   public PremiumBackClickListener(PremiumPurchaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
