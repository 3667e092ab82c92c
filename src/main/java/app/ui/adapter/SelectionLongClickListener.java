/*
 * Turns a long press on a song row into the start of multi-select. It sets the list adapter's
 * hasSelection flag and toggles the row at the holder's current adapter position. It returns true
 * so the long press is consumed.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.holder.SongHolder;
import app.music.model.Song;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final SongListAdapter screen;
    public final SongHolder holder;
    public final Song song;

    public SelectionLongClickListener(SongListAdapter songListAdapter, SongHolder songHolder, Song song) {
        this.screen = songListAdapter;
        this.holder = songHolder;
        this.song = song;
    }

    public final boolean onLongClick(View view) {
        SongListAdapter songListAdapter = this.screen;
        SongHolder songHolder = this.holder;
        songListAdapter.hasSelection = true;
        // The position is read at press time, so the toggle follows the row even if it moved since
        // it was bound.
        songListAdapter.toggleSelection(songHolder.getAdapterPosition());
        if (songListAdapter.listener != null) {
            songHolder.getAdapterPosition();
        }
        return true;
    }
}
