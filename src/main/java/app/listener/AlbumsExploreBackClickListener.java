/*
 * Click handler that sends every click on its view to the albums explore activity's back handling,
 * so the view acts like the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsExploreBackClickListener implements View.OnClickListener {
   public final AlbumsExploreActivity activity;

   public AlbumsExploreBackClickListener(AlbumsExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
