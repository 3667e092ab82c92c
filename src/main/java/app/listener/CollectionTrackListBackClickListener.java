/*
 * Click handler that sends every click to the collection track list activity's back handling, like
 * pressing the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionTrackListBackClickListener implements View.OnClickListener {
   public final CollectionTrackListActivity activity;

   public CollectionTrackListBackClickListener(CollectionTrackListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
