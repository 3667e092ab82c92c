/*
 * Refreshes the downloads screen of the activity held by the subscriber. If there are songs, it
 * hides the empty view and shows the list and progress layout. Otherwise it shows the empty view
 * with the no-songs message and hides both. In either case it then rebuilds the options menu and
 * redraws the list.
 */
package app.listener;

import ralrorix.taala.android.R;

public final class DownloadsRefreshRunnable implements Runnable {
    public final DownloadedSongsSubscriber holder;

    public DownloadsRefreshRunnable(DownloadedSongsSubscriber holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DownloadedSongsSubscriber holder = this.holder;
        if (holder.activity.songs.size() > 0) {
            // The visibility value 8 is View.GONE and 0 is View.VISIBLE.
            holder.activity.findViewById(R.id.downloading_recycler_view_empty).setVisibility(8);
            holder.activity.downloadsRecycler.setVisibility(0);
            holder.activity.progressLayout.setVisibility(0);
        } else {
            holder.activity.findViewById(R.id.downloading_recycler_view_empty).setVisibility(0);
            holder.activity.emptyMessage.setText(R.string.downloading_no_songs_message);
            holder.activity.downloadsRecycler.setVisibility(8);
            holder.activity.progressLayout.setVisibility(8);
        }
        // The options menu is invalidated so that it is built again against the current song list.
        holder.activity.invalidateOptionsMenu();
        holder.activity.downloadAdapter.notifyDataSetChanged();
    }
}
