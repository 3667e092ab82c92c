/*
 * Starts an offline download of one song when clicked, by wrapping the song in a one-element list
 * for OfflineUtils.startDownload.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;

public final class AddSongClickListener
        implements View.OnClickListener {
    public final SongHolder holder;
    public final Context context;
    public final Song song;

    public AddSongClickListener(SongHolder holder, Context context, Song song) {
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
        // The cast requires the stored context to be a PlayerBaseActivity; any other context
        // throws ClassCastException when the view is clicked.
        OfflineUtils.startDownload((PlayerBaseActivity)context, songs);
    }
}
