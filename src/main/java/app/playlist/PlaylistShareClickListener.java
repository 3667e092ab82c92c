package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import a.f.a.e.g.a_2;
import app.music.model.Playlist;
import app.playback.ModeStore;
import o.n.c.f;

/**
 * Menu action that plays a playlist in random order and then closes its menu dialog.
 */
public final class PlaylistShareClickListener implements View.OnClickListener {
    public final Playlist playlist;
    public final Context context;
    public final a_2 dialog;

    public PlaylistShareClickListener(Playlist playlist, Context context, a_2 dialog) {
        this.playlist = playlist;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Playlist playlist = this.playlist;
        Context context = this.context;
        Dialog dialog = this.dialog;
        f.f(playlist, "$playlistData");
        f.f(context, "$mContext");
        f.f(dialog, "$dialog");
        AppLogger.logError("showPlaylistMoreMenu songIds", playlist.playlistSongs);
        if (!playlist.tracks.isEmpty()) {
            // Shuffles a copy, so the playlist's own track order stays as it was.
            ArrayList arrayList = new ArrayList(playlist.tracks);
            Collections.shuffle(arrayList);
            ModeStore.playSongs(context, arrayList, "myplaylist", true);
        } else {
            // With no tracks loaded, details are fetched by playlistSongs instead; this path does
            // no shuffling.
            MusicUtils.fetchSongDetails(context, playlist.playlistSongs, "myplaylist");
        }
        // Dismissed on both paths.
        dialog.dismiss();
    }
}
