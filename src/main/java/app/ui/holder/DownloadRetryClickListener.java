/*
 * Set on the failed-download icon of a song row. When clicked, it enables the icon again, clears
 * the old download entry from the music fetch unless its status is completed, deleted or removed,
 * and then queues the song again through SongHolder.addToPlaylist.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import app.music.model.Song;

import ralrorix.taala.android.singleton.App;

public final class DownloadRetryClickListener implements View.OnClickListener {
    public final DownloadStateObserver2 holder;
    public final Download download;
    public final Context context;
    public final Song song;

    public DownloadRetryClickListener(DownloadStateObserver2 holder, Download download, Context context, Song song) {
        this.holder = holder;
        this.download = download;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateObserver2 holder = this.holder;
        Download download = this.download;
        Context context = this.context;
        Song song = this.song;
        // holder.holder is the SongHolder owned by the observer that created this listener.
        holder.holder.downloadIcon.setEnabled(true);
        Status status = download.getStatus();
        if (status != Status.COMPLETED &&
                status != Status.DELETED
                && status != Status.REMOVED) {
            // The delete, remove and cancel calls all target the same download id, and they run
            // before the song is queued again on the next step.
            App.instance.getMusicFetch().delete(download.getId());
            App.instance.getMusicFetch().remove(download.getId());
            App.instance.getMusicFetch().cancel(download.getId());
        }

        SongHolder.addToPlaylist(holder.holder, context, song);
    }
}
