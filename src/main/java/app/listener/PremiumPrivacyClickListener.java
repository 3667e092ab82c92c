/*
 * Opens the fixed privacy policy page for the premium purchase screen in a custom tab through
 * MusicUtils.openCustomTab, using the activity as the launch context.
 */
package app.listener;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public class PremiumPrivacyClickListener implements View.OnClickListener {
   public final PremiumPurchaseActivity activity;

   public PremiumPrivacyClickListener(PremiumPurchaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      MusicUtils.openCustomTab(this.activity, "https://www.musicstore.example/privacy_policy_app.php");
   }
}
