package app.ui.adapter;

import android.view.View;

import app.music.model.Song;
import app.ui.callback.Flag;
import app.ui.holder.SongHolder;

import ralrorix.taala.android.activity.DownloadingActivity.DownloadingCallback;

public final class DownloadTrackClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final SongHolder holder;
    public final Song track;

    /**
     * Enables multi-select mode on the host adapter, toggles the clicked row
     * and passes the row's position and song to the flag listener.
     */
    @Override
    public final void onClick(View view) {
        SongListAdapter owner = host;
        SongHolder songHolder = holder;
        Song song = track;
        // Selection mode is always turned on first, so a click both enters the mode and toggles
        // the row.
        owner.hasSelection = true;
        owner.toggleSelection(songHolder.getAdapterPosition());
        // When set, the listener must be a DownloadingCallback. It gets the position read after
        // the toggle.
        Flag flag = owner.listener;
        if (flag != null) {
            ((DownloadingCallback) flag).onItemClick(songHolder.getAdapterPosition(), song);
        }
    }

    public DownloadTrackClickListener(SongListAdapter songListAdapter, SongHolder songHolder, Song song) {
        this.host = songListAdapter;
        this.holder = songHolder;
        this.track = song;
    }
}
