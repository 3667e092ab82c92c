/*
 * On click, starts playback of the captured song through ModeStore.playSong with true as its last
 * argument, then sets openPlayerRequested on the activity.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.playback.ModeStore;

public final class SetFlagClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;

    public SetFlagClickListener(Context context, Song song) {
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Song song = this.song;
        // This cast sits outside the try block, so a context that is not a PlayerBaseActivity
        // throws here and the flag below is never reached.
        ModeStore.playSong((PlayerBaseActivity) context, song, true);
        try {
            ((PlayerBaseActivity) context).openPlayerRequested = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
