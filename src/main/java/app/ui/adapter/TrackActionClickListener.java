/*
 * Plays a SongAdapter's song on click. It calls ModeStore.play with the adapter's context as a
 * PlayerBaseActivity, the song and true, then sets openPlayerRequested on that activity.
 */
package app.ui.adapter;

import android.view.View;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.playback.ModeStore;

public final class TrackActionClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Song song;

    public TrackActionClickListener(SongAdapter songAdapter, Song song) {
        this.adapter = songAdapter;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be a PlayerBaseActivity; this cast sits outside the try
        // block, so any other context throws out of onClick before the flag line is reached.
        ModeStore.play((PlayerBaseActivity) this.adapter.context, this.song, true);
        try {
            ((PlayerBaseActivity) this.adapter.context).openPlayerRequested = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
