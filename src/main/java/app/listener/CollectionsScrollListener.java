/*
 * Shows or hides the collections screen's shuffle button and a companion image together, based on
 * fast vertical scrolls. A scroll step above 100 pixels downward hides both views (GONE) if the
 * button is visible. A step below -100 upward brings them back if the button is hidden. Smaller
 * movements change nothing.
 */
package app.listener;

import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.activity.CollectionsActivity;

public class CollectionsScrollListener extends RecyclerView.OnScrollListener {
   public final CollectionsActivity activity;
   public final ImageView imageView;

   public CollectionsScrollListener(CollectionsActivity activity, ImageView imageView) {
      this.activity = activity;
      this.imageView = imageView;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Button button;
      int visibility;
      // Hide the shuffle button when scrolling down fast, show it again when scrolling up fast
      if (dy > 100 && this.activity.shuffleButton.getVisibility() == 0) {
         button = this.activity.shuffleButton;
         visibility = 8;
      } else {
         // Worked cases: dy 150 while visible hides both views, dy -150 while hidden shows both,
         // and dy 50 or -50 returns here.
         if (dy >= -100 || this.activity.shuffleButton.getVisibility() == 0) {
            return;
         }
         button = this.activity.shuffleButton;
         visibility = 0;
      }

      button.setVisibility(visibility);
      // The image always takes the same visibility as the button.
      this.imageView.setVisibility(visibility);
   }
}
