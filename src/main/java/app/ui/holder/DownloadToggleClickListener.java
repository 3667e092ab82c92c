package app.ui.holder;

import android.content.Context;
import android.view.View;

import ralrorix.taala.android.singleton.App;

import app.music.model.Song;

public final class DownloadToggleClickListener implements View.OnClickListener {
    public final DownloadStateObserver observer;
    public final a.a.a.c download;
    public final Context context;
    public final Song song;

    public DownloadToggleClickListener(DownloadStateObserver observer, a.a.a.c download, Context context, Song song) {
        this.observer = observer;
        this.download = download;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateObserver observer = this.observer;
        a.a.a.c download = this.download;
        Context context = this.context;
        Song song = this.song;
        // The button is re-enabled first, whatever the state check below decides.
        observer.holder.downloadButton.setEnabled(true);
        // Clear the download unless it already finished or was deleted or removed
        if (download.j() != a.a.a.t.COMPLETED && download.j() != a.a.a.t.DELETED && download.j() != a.a.a.t.REMOVED) {
            // All three calls use the same k() value; a completed, deleted or removed download is
            // left untouched.
            App.instance.getMusicFetch().h(download.k());
            App.instance.getMusicFetch().remove(download.k());
            App.instance.getMusicFetch().g(download.k());
        }

        // The song is added in every state, not only after the download was cleared.
        SongViewHolder.addToPlaylist(observer.holder, context, song);
    }
}
