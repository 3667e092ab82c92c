/*
 * Runnable that moves the explore screen to the next album page and loads it with the shared sort
 * order.
 */
package app.listener;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class PopularAlbumsPoller implements Runnable {
   public final AlbumsExploreActivity activity;

   public PopularAlbumsPoller(AlbumsExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      AlbumsExploreActivity activity = this.activity;
      int nextPage = activity.page + 1;
      activity.page = nextPage;
      // The page always advances, but a load happens only if loadedPage has reached it. For
      // example, page 2 becomes 3 and loads only when loadedPage is at least 3.
      if (activity.loadedPage >= nextPage) {
         activity.loadAlbums(true, nextPage, AlbumsExploreActivity.sortOrder);
      }
   }
}
