package app.ui.adapter;

import android.view.View;

import app.ui.holder.SongHolder;

public final class SelectModeClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final SongHolder holder;

    /**
     * Switches the host adapter into multi-select mode and immediately
     * toggles the selection state of the item at the clicked holder's
     * adapter position.
     */
    @Override
    public final void onClick(View view) {
        // Selection mode is turned on before the toggle, and this listener never turns it off.
        host.hasSelection = true;
        host.toggleSelection(holder.getAdapterPosition());
    }

    public SelectModeClickListener(SongListAdapter songListAdapter, SongHolder songHolder) {
        this.host = songListAdapter;
        this.holder = songHolder;
    }
}
