/*
 * Runnable that counts the rows of OfflineAlbumsTable in a fresh DownloadDatabase and stores the
 * count in the library activity's countB. If there are no rows, it shows the empty container and
 * hides the offline header; otherwise it writes a pluralized album count and swaps the two views.
 */
package app.listener;

import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.widget.TextView;

import app.download.DownloadDatabase;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OfflineAlbumsCountTask implements Runnable {
    public final LibraryActivity.OfflineAlbumsListener owner;

    public OfflineAlbumsCountTask(LibraryActivity.OfflineAlbumsListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LibraryActivity.OfflineAlbumsListener listener = this.owner;
        int i;
        LibraryActivity libraryActivity;
        DownloadDatabase database = new DownloadDatabase();
        listener.activity.countB = (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "OfflineAlbumsTable");
        // Closed right after counting, since only the number is needed.
        database.close();
        libraryActivity = listener.activity;
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty table shows only the empty state.
        if (libraryActivity.countB == 0) {
            libraryActivity.emptyContainer.setVisibility(0);
            listener.activity.offlineHeader.setVisibility(8);
            return;
        }
        TextView textView = libraryActivity.offlineDesc;
        Resources resources = libraryActivity.context.getResources();
        i = listener.activity.countB;
        // For example, a count of 3 picks the plural form of R.plurals.album and fills its
        // placeholder with 3.
        textView.setText(resources.getQuantityString(R.plurals.album, i, new Object[]{Integer.valueOf(i)}));
        // 4 is View.INVISIBLE, so the empty container keeps its layout space while hidden.
        listener.activity.emptyContainer.setVisibility(4);
        listener.activity.offlineHeader.setVisibility(0);
    }
}
