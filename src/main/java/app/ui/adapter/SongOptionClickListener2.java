/*
 * Opens the song options for this offline song, then marks the hosting PlayerBaseActivity as
 * showing options.
 */
package app.ui.adapter;

import android.view.View;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.playback.ModeStore;

public final class SongOptionClickListener2 implements View.OnClickListener {
    public final OfflineSongAdapter owner;
    public final Song song;

    public SongOptionClickListener2(OfflineSongAdapter offlineSongAdapter, Song song2) {
        this.owner = offlineSongAdapter;
        this.song = song2;
    }

    @Override
    public final void onClick(View v) {
        // The owner's context must be a PlayerBaseActivity for this call; the flag below is set
        // only after the options are shown.
        ModeStore.showSongOptions((PlayerBaseActivity) owner.context, song, true);
        try {
            ((PlayerBaseActivity) owner.context).optionsShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
