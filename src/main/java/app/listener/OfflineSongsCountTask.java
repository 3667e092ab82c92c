/*
 * Runnable that counts the rows of OfflineSongsTable in a new DownloadDatabase and keeps the
 * result in the library activity's countA. A count of zero reveals the empty container and removes
 * the offline header; any other count fills offlineDesc with a pluralized song count and reverses
 * both views.
 */
package app.listener;

import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.widget.TextView;

import app.download.DownloadDatabase;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OfflineSongsCountTask implements Runnable {
    public final LibraryActivity.OfflineSongsListener owner;

    public OfflineSongsCountTask(LibraryActivity.OfflineSongsListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LibraryActivity.OfflineSongsListener listener = this.owner;
        int i;
        LibraryActivity libraryActivity;
        DownloadDatabase database = new DownloadDatabase();
        listener.activity.countA = (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "OfflineSongsTable");
        // The database is released as soon as the count is read.
        database.close();
        libraryActivity = listener.activity;
        // With zero rows the header is set to View.GONE (8) and the empty container to
        // View.VISIBLE (0).
        if (libraryActivity.countA == 0) {
            libraryActivity.emptyContainer.setVisibility(0);
            listener.activity.offlineHeader.setVisibility(8);
            return;
        }
        TextView textView = libraryActivity.offlineDesc;
        Resources resources = libraryActivity.context.getResources();
        i = listener.activity.countA;
        // For example, a count of 1 selects the singular form of R.plurals.song and passes 1 as
        // its format argument.
        textView.setText(resources.getQuantityString(R.plurals.song, i, new Object[]{Integer.valueOf(i)}));
        // View.INVISIBLE (4) hides the empty container but keeps its space.
        listener.activity.emptyContainer.setVisibility(4);
        listener.activity.offlineHeader.setVisibility(0);
    }
}
