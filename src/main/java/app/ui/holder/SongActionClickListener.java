/*
 * On click, passes the holder reached through the given DownloadStateObserver2, together with the
 * stored context and song, to SongHolder.addToPlaylist.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Song;

public final class SongActionClickListener implements View.OnClickListener {
    public final DownloadStateObserver2 holder;
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(final View view) {
        SongHolder.addToPlaylist(holder.holder, context, song);
    }

    public SongActionClickListener(DownloadStateObserver2 holder, final Context context, final Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }
}
