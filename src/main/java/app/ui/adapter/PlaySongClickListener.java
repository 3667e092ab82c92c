/*
 * Starts a download for one song on click by passing the binder's holder, the stored context and
 * the song to SongViewHolder.downloadSong, which needs the context to be a PlayerBaseActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class PlaySongClickListener implements View.OnClickListener {
    public final DownloadStateBinder binder;
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(View view) {
        SongAdapter.SongViewHolder.downloadSong(this.binder.holder, this.context, this.song);
    }

    public PlaySongClickListener(DownloadStateBinder binder, Context context, Song song) {
        this.binder = binder;
        this.context = context;
        this.song = song;
    }
}
