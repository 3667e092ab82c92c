package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.music.model.Song;
import ralrorix.taala.android.singleton.App;

/**
 * Retry handler for a song whose download entry already exists: it re-enables the icon, clears the
 * unfinished entry and starts a fresh download.
 */
public final class PlayQueueClickListener implements View.OnClickListener {
    public final DownloadStateBinder binder;
    public final a.a.a.c download;
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(View view) {
        this.binder.holder.downloadView.setEnabled(true);
        // Entries that are COMPLETED, DELETED or REMOVED are left alone; any other state gets the
        // three calls below, in this order, on its id.
        if (!(this.download.j() == a.a.a.t.COMPLETED || this.download.j() == a.a.a.t.DELETED || this.download.j() == a.a.a.t.REMOVED)) {
            App.instance.getMusicFetch().h(this.download.k());
            App.instance.getMusicFetch().remove(this.download.k());
            App.instance.getMusicFetch().g(this.download.k());
        }
        // The new download starts in every case, whatever the old entry's state was.
        SongAdapter.SongViewHolder.downloadSong(this.binder.holder, this.context, this.song);
    }

    public PlayQueueClickListener(DownloadStateBinder binder, a.a.a.c download, Context context, Song song) {
        this.binder = binder;
        this.download = download;
        this.context = context;
        this.song = song;
    }
}
