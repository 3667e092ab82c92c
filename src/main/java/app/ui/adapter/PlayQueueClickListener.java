/*
 * Restarts a song's download from its row. A click re-enables the download view and clears any
 * download that has not finished from the music Fetch instance. It then starts a new download for
 * the song through SongViewHolder.downloadSong.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import app.music.model.Song;
import ralrorix.taala.android.singleton.App;

public final class PlayQueueClickListener implements View.OnClickListener {
    public final DownloadStateBinder binder;
    public final Download download;
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(View view) {
        this.binder.holder.downloadView.setEnabled(true);
        // Only unfinished downloads are cleared: a FAILED one goes through delete, remove and
        // cancel by id, while a COMPLETED, DELETED or REMOVED one goes straight to the new
        // download.
        if (!(this.download.getStatus() == Status.COMPLETED || this.download.getStatus() == Status.DELETED || this.download.getStatus() == Status.REMOVED)) {
            App.instance.getMusicFetch().delete(this.download.getId());
            App.instance.getMusicFetch().remove(this.download.getId());
            App.instance.getMusicFetch().cancel(this.download.getId());
        }
        SongAdapter.SongViewHolder.downloadSong(this.binder.holder, this.context, this.song);
    }

    public PlayQueueClickListener(DownloadStateBinder binder, Download download, Context context, Song song) {
        this.binder = binder;
        this.download = download;
        this.context = context;
        this.song = song;
    }
}
