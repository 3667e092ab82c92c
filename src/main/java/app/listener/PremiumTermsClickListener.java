/*
 * Opens the fixed terms and conditions page for the premium purchase screen in a custom tab
 * through MusicUtils.openCustomTab, launched from the activity.
 */
package app.listener;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public class PremiumTermsClickListener implements View.OnClickListener {
   public final PremiumPurchaseActivity activity;

   public PremiumTermsClickListener(PremiumPurchaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      MusicUtils.openCustomTab(this.activity, "https://www.musicstore.example/termscondition_app.php");
   }
}
