package app.ui.adapter;

import android.view.View;

import app.music.model.Song;
import app.ui.callback.Flag;
import app.ui.holder.SongHolder;

import ralrorix.taala.android.activity.DownloadingActivity.DownloadingCallback;

public final class DownloadSelectClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final SongHolder holder;
    public final Song track;

    /**
     * Toggles the clicked row when the host adapter is in selection mode,
     * then passes the row's position and song to the flag listener.
     */
    @Override
    public final void onClick(View view) {
        SongListAdapter owner = host;
        SongHolder songHolder = holder;
        Song song = track;
        // Outside selection mode the row is not toggled, but the listener is still told about the
        // click.
        if (owner.hasSelection) {
            owner.toggleSelection(songHolder.getAdapterPosition());
        }

        // When set, the listener must be a DownloadingCallback. It gets the position read at click
        // time, after any toggle.
        Flag flag = owner.listener;
        if (flag != null) {
            ((DownloadingCallback) flag).onItemClick(songHolder.getAdapterPosition(), song);
        }
    }

    public DownloadSelectClickListener(SongListAdapter songListAdapter, SongHolder songHolder, Song song) {
        this.host = songListAdapter;
        this.holder = songHolder;
        this.track = song;
    }
}
