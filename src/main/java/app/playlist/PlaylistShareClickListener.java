/*
 * Menu action that plays a playlist in shuffled order and then closes the menu. If the playlist
 * already holds loaded tracks, a shuffled copy goes to ModeStore.playSongs under the source
 * "myplaylist". Otherwise the song ids are handed to MusicUtils.fetchSongDetails with the same
 * source.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.music.model.Playlist;
import app.playback.ModeStore;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistShareClickListener implements View.OnClickListener {
    public final Playlist playlist;
    public final Context context;
    public final BottomSheetDialog dialog;

    public PlaylistShareClickListener(Playlist playlist, Context context, BottomSheetDialog dialog) {
        this.playlist = playlist;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Playlist playlist = this.playlist;
        Context context = this.context;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(playlist, "$playlistData");
        Intrinsics.checkNotNullParameter(context, "$mContext");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppLogger.logError("showPlaylistMoreMenu songIds", playlist.playlistSongs);
        if (!playlist.tracks.isEmpty()) {
            // Shuffling a copy leaves the playlist's own track order unchanged.
            ArrayList arrayList = new ArrayList(playlist.tracks);
            Collections.shuffle(arrayList);
            ModeStore.playSongs(context, arrayList, "myplaylist", true);
        } else {
            MusicUtils.fetchSongDetails(context, playlist.playlistSongs, "myplaylist");
        }
        // The dialog is dismissed on both paths, after playback or the fetch has been started.
        dialog.dismiss();
    }
}
