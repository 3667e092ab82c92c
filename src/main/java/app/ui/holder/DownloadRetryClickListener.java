package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

import ralrorix.taala.android.singleton.App;

/**
 * Click action for the failed-download icon, which re-queues the song's download.
 */
public final class DownloadRetryClickListener implements View.OnClickListener {
    public final DownloadStateObserver2 holder;
    public final a.a.a.c download;
    public final Context context;
    public final Song song;

    public DownloadRetryClickListener(DownloadStateObserver2 holder, a.a.a.c download, Context context, Song song) {
        this.holder = holder;
        this.download = download;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateObserver2 holder = this.holder;
        a.a.a.c download = this.download;
        Context context = this.context;
        Song song = this.song;
        // Re-enables the icon before anything else, so it stays clickable even if a call below
        // throws.
        holder.holder.downloadIcon.setEnabled(true);
        a.a.a.t status = download.j();
        // For any status other than completed, deleted or removed, the old download goes through
        // three music-fetch calls, including remove, before the song is queued again.
        if (status != a.a.a.t.COMPLETED &&
                status != a.a.a.t.DELETED
                && status != a.a.a.t.REMOVED) {
            App.instance.getMusicFetch().h(download.k());
            App.instance.getMusicFetch().remove(download.k());
            App.instance.getMusicFetch().g(download.k());
        }

        SongHolder.addToPlaylist(holder.holder, context, song);
    }
}
