/*
 * Handles each page of offline albums as it arrives. It hides the progress bar, appends the page
 * to the activity's album list and updates the empty state or the header. The header shows the
 * album count from countB. The whole list is then re-sorted by the static selectedTab mode.
 * loadingMore is cleared at the end so the next page may be requested.
 */
package app.listener;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.music.model.Album;
import app.playlist.AppLogger;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OfflineAlbumsSubscriber implements Consumer {
   public final LibraryActivity activity;

   public OfflineAlbumsSubscriber(LibraryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      LibraryActivity activity = this.activity;
      ArrayList loaded = (ArrayList) value;
      // The progress bar is hidden for every result, including an empty page.
      activity.progressBar.setVisibility(4);
      AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment subscribeForData subscribe return size ", loaded.size());

      for (int i = 0; i < loaded.size(); ++i) {
         activity.albumsList.add((Album) loaded.get(i));
      }

      AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment subscribeForData subscribe mOfflineAlbumDataList size ",
            activity.albumsList.size());
      // The empty state depends on the whole accumulated list, so an empty later page keeps the
      // existing albums on screen.
      if (activity.albumsList.size() == 0) {
         activity.emptyContainer.setVisibility(0);
         activity.offlineHeader.setVisibility(8);
      } else {
         RecyclerView.Adapter adapter = activity.allSongsAdapter;
         // start and last span the positions of the page just appended. With 25 albums after a page
         // of 10 they are 15 and 24.
         int start = activity.albumsList.size() - loaded.size();
         int last = activity.albumsList.size() - 1;
         adapter.notifyItemRangeInserted(start, last - start + 1);
         TextView offlineDesc = activity.offlineDesc;
         Resources resources = activity.context.getResources();
         // The header count comes from countB, not from the list size, so it can show a total
         // larger than the pages loaded so far.
         int count = activity.countB;
         offlineDesc.setText(resources.getQuantityString(R.plurals.album, count, count));
         activity.emptyContainer.setVisibility(4);
         activity.offlineHeader.setVisibility(0);
         // Mode 1 sorts by album title, mode 2 by SongTitleComparator2, and mode 3 reverses the
         // list. Any other value leaves the loaded order.
         int sortMode = LibraryActivity.selectedTab;
         ArrayList albums;
         Comparator comparator;
         if (sortMode != 1) {
            if (sortMode != 2) {
               if (sortMode == 3) {
                  // The reverse runs on the full list after each page, not only on the new rows.
                  Collections.reverse(activity.albumsList);
               }
            } else {
               albums = activity.albumsList;
               comparator = SongTitleComparator2.instance;
               Collections.sort(albums, comparator);
            }
         } else {
            albums = activity.albumsList;
            comparator = AlbumTitleComparator.INSTANCE;
            Collections.sort(albums, comparator);
         }

         // A full refresh follows the sort, because sorting can move rows that the range insert
         // above had already reported.
         activity.allSongsAdapter.notifyDataSetChanged();
      }

      // Reset in both branches, so an empty result still unblocks the next page load.
      activity.loadingMore = false;
   }
}
