/*
 * Starts a song download on tap by passing the binder's row holder, the context and the song to
 * SongAdapter.SongViewHolder.downloadSong. DownloadStateBinder installs it for status ordinals
 * that its switch doesn't list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class StartDownloadClickListener implements View.OnClickListener {

    public final DownloadStateBinder binder;
    public final Context context;
    public final Song item;

    public StartDownloadClickListener(DownloadStateBinder binder, Context ctx, Song song) {
        this.binder = binder;
        context = ctx;
        item = song;
    }

    @Override
    public final void onClick(View view) {
        DownloadStateBinder binder = this.binder;
        Context ctx = context;
        Song song = item;
        SongAdapter.SongViewHolder.downloadSong(binder.holder, ctx, song);
    }
}
