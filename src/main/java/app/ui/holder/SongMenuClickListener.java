/*
 * Each click hands SongHolder.addToPlaylist the holder found through the given
 * DownloadStateObserver2, plus the stored context and song.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class SongMenuClickListener implements View.OnClickListener {
    public final DownloadStateObserver2 holder;
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(View v) {
        SongHolder.addToPlaylist(holder.holder, context, song);
    }

    public SongMenuClickListener(DownloadStateObserver2 holder, Context context, Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }
}
