/*
 * On click, passes the holder held by the given DownloadStateObserver, with the context and song
 * captured at construction, to SongViewHolder.addToPlaylist. It does not change the download
 * button's state.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class PlayClickListener2 implements View.OnClickListener {
    public final DownloadStateObserver observer;
    public final Context context;
    public final Song song;

    public PlayClickListener2(DownloadStateObserver observer, Context context, Song song) {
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
