/*
 * Restyles the collection track list header as the app bar collapses or expands. It caches the
 * bar's total scroll range on the first callback. When the bar is fully collapsed it hides the
 * shuffle button, shows the header title, turns the icons black and tints the toolbar. On the way
 * back it reverses these steps. The expanded flag is true while the bar sits fully collapsed, and
 * it ensures the reverse styling runs once per exit from that state.
 */
package app.listener;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public class CollapsingToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final CollectionTrackListActivity activity;
   public boolean expanded;
   /**
    * -1 means the range has not been read yet; it is filled in on the first offset callback.
    */
   public int scrollRange;

   public CollapsingToolbarOffsetListener(CollectionTrackListActivity activity) {
      this.activity = activity;
      this.expanded = false;
      this.scrollRange = -1;
   }

   @Override
   public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
      // The range is read once and reused for every later callback.
      if (this.scrollRange == -1) {
         this.scrollRange = layout.getTotalScrollRange();
      }

      ViewGroup toolbar;
      Resources resources;
      int colorId;
      // Fully collapsed: switch to dark icons and show the collapsed title
      if (this.scrollRange + verticalOffset == 0) {
         // This branch has no guard, so it runs again on every callback that arrives while the bar
         // stays fully collapsed.
         this.expanded = true;
         this.activity.shufflePlayButton.setVisibility(4);
         this.activity.headerText.setVisibility(0);
         CollectionTrackListActivity activity = this.activity;
         activity.closeButton.setColorFilter(activity.getResources().getColor(R.color.black));
         activity = this.activity;
         activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.black));
         activity = this.activity;
         toolbar = activity.collectionToolbar;
         resources = activity.getResources();
         colorId = R.color.tint_white_yellow;
      } else {
         // Returns unless the bar was fully collapsed before, so intermediate offsets do nothing
         // and the expanded styling is applied once per transition.
         if (!this.expanded) {
            return;
         }

         this.expanded = false;
         // The shuffle button comes back only when the list has more than one track.
         if (this.activity.tracks.size() > 1) {
            this.activity.shufflePlayButton.setVisibility(0);
         }

         this.activity.headerText.setVisibility(4);
         CollectionTrackListActivity activity = this.activity;
         activity.closeButton.setColorFilter(activity.getResources().getColor(R.color.white));
         activity = this.activity;
         activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.white));
         activity = this.activity;
         toolbar = activity.collectionToolbar;
         resources = activity.getResources();
         colorId = R.color.transparent;
      }

      // Both branches end here, applying the toolbar color each branch picked.
      toolbar.setBackgroundColor(resources.getColor(colorId));
   }
}
