/*
 * On click, wraps the captured song in a one-element list and asks OfflineUtils to start
 * downloading it, passing the captured context as a PlayerBaseActivity.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;

public final class AddToListClickListener implements View.OnClickListener {
    public final SongViewHolder holder;
    public final Context context;
    public final Song song;

    public AddToListClickListener(SongViewHolder holder, Context context, Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Song song = this.song;
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song);
        // The cast requires the context given at construction to be a PlayerBaseActivity; any
        // other context throws ClassCastException on click.
        OfflineUtils.startDownload((PlayerBaseActivity) context, songs);
    }
}
