/*
 * On click, forwards the observer's holder and the context and song fixed at construction to
 * SongViewHolder.addToPlaylist; the clicked view is not used.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class PlayOrOpenClickListener implements View.OnClickListener {
    public final DownloadStateObserver observer;
    public final Context context;
    public final Song song;

    public PlayOrOpenClickListener(DownloadStateObserver observer, Context context, Song song) {
        this.observer = observer;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateObserver observer = this.observer;
        Context context = this.context;
        Song song = this.song;
        SongViewHolder.addToPlaylist(observer.holder, context, song);
    }
}
