/*
 * RxJava consumer that receives one page of offline songs for the library and appends it to
 * songsList. It then updates the header text and empty state, re-sorts according to the static
 * selectedTab, and clears loadingMore so that the next page can be requested.
 */
package app.listener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;

import app.music.model.Song;
import app.playlist.AppLogger;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OfflineSongsConsumer implements Consumer {
    public final LibraryActivity activity;

    public OfflineSongsConsumer(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        LibraryActivity activity = this.activity;
        ArrayList arrayList = (ArrayList) obj;
        // The value 4 is View.INVISIBLE, so the bar keeps its layout space.
        activity.progressBar.setVisibility(4);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment subscribeForData subscribe return size ", arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            activity.songsList.add((Song) arrayList.get(i));
        }
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment subscribeForData subscribe mOfflineSongDataList size ", activity.songsList.size());
        // The size is checked after appending, so an empty page that follows earlier songs still
        // shows those songs.
        if (activity.songsList.size() == 0) {
            activity.emptyContainer.setVisibility(0);
            activity.offlineHeader.setVisibility(8);
        } else {

            // These arguments cover the positions of the page just appended. For example, size 45
            // and a page of 20 give start 25 and count 20.
            activity.songsAdapter.notifyItemRangeInserted(activity.songsList.size() - arrayList.size(), arrayList.size());
            // activity.countA is used both to choose the plural form and as the number shown, so
            // the header shows that field rather than the list size.
            activity.offlineDesc.setText(activity.context.getResources().getQuantityString(R.plurals.song, activity.countA, new Object[]{Integer.valueOf(activity.countA)}));
            activity.emptyContainer.setVisibility(4);
            activity.offlineHeader.setVisibility(0);
            // The sort runs after the range insert, which is why notifyDataSetChanged below
            // redraws all rows. Tabs 1 and 2 sort with comparators, tab 3 reverses the current
            // order, and any other value keeps arrival order.
            int i2 = LibraryActivity.selectedTab;
            if (i2 == 1) {
                Collections.sort(activity.songsList, SongTitleComparator3.INSTANCE);
            } else if (i2 == 2) {
                Collections.sort(activity.songsList, DescendingNameComparator2.INSTANCE);
            } else if (i2 == 3) {
                Collections.reverse(activity.songsList);
            }
            activity.songsAdapter.notifyDataSetChanged();
        }
        // loadingMore is cleared on both branches, including when the list is empty.
        activity.loadingMore = false;
    }
}
