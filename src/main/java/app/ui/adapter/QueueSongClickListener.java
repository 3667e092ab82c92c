/*
 * Starts downloading a single song when tapped, by wrapping it in a one-element list for
 * OfflineUtils.startDownload.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;

public final class QueueSongClickListener implements View.OnClickListener {
    public final SongAdapter.SongViewHolder owner;
    public final Context context;
    public final Song song;

    public QueueSongClickListener(SongAdapter.SongViewHolder holder, Context context, Song song) {
        this.owner = holder;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<Song> list = new ArrayList<>();
        list.add(song);
        // The context must be a PlayerBaseActivity; any other context makes this cast throw.
        OfflineUtils.startDownload((PlayerBaseActivity) context, list);
    }
}
