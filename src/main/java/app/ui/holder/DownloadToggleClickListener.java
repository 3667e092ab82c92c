/*
 * On click, re-enables the holder's download button and clears the song's download from App's
 * Fetch instance when it has not already ended. It then hands the song to
 * SongViewHolder.addToPlaylist with the same holder and context. The download, context and song
 * are all fixed when the listener is built, and each Fetch call is made with that download's ID.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import ralrorix.taala.android.singleton.App;

import app.music.model.Song;

public final class DownloadToggleClickListener implements View.OnClickListener {
    public final DownloadStateObserver observer;
    public final Download download;
    public final Context context;
    public final Song song;

    public DownloadToggleClickListener(DownloadStateObserver observer, Download download, Context context, Song song) {
        this.observer = observer;
        this.download = download;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateObserver observer = this.observer;
        Download download = this.download;
        Context context = this.context;
        Song song = this.song;
        observer.holder.downloadButton.setEnabled(true);
        // Clear the download unless it already finished or was deleted or removed
        if (download.getStatus() != Status.COMPLETED && download.getStatus() != Status.DELETED && download.getStatus() != Status.REMOVED) {
            // All three calls use the same getId() value; a completed, deleted or removed download is
            // left untouched.
            App.instance.getMusicFetch().delete(download.getId());
            App.instance.getMusicFetch().remove(download.getId());
            App.instance.getMusicFetch().cancel(download.getId());
        }

        // Runs whether or not the download was cleared, so every click passes the song on after
        // the button is re-enabled.
        SongViewHolder.addToPlaylist(observer.holder, context, song);
    }
}
