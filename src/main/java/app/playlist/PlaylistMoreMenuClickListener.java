/*
 * Plays a saved playlist from its more-menu and then closes the menu sheet. If the playlist
 * already has tracks, they play directly under the "myplaylist" source. Otherwise, if the perma id
 * is not blank, song details are fetched from playlistSongs. If neither holds, a long error toast
 * appears. The sheet is dismissed in all three cases.
 */
package app.playlist;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralrorix.taala.android.R;

import app.music.model.Playlist;
import app.playback.ModeStore;
import kotlin.text.StringsKt;

public final class PlaylistMoreMenuClickListener implements android.view.View.OnClickListener {
    public final Context mContext;
    public final BottomSheetDialog dialog;
    public final Playlist playlistData;

    public PlaylistMoreMenuClickListener(Playlist playlist, Context context, BottomSheetDialog bottomSheetDialog) {
        this.playlistData = playlist;
        this.mContext = context;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Playlist playlist = this.playlistData;
        Context context = this.mContext;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // The song id string is logged at error level, so it is visible when tracing why playback
        // did or did not start.
        AppLogger.logError("showPlaylistMoreMenu songIds", playlist.playlistSongs);
        if (!playlist.tracks.isEmpty()) {
            ModeStore.playTracks(context, playlist.tracks, "myplaylist", true);
        } else if (!StringsKt.isBlank(playlist.permaId)) {
            MusicUtils.fetchSongDetails(context, playlist.playlistSongs, "myplaylist");
        } else {
            ToastHelper.showLongToast(context, context.getResources().getString(R.string.something_went_wrong));
        }
        bottomSheetDialog.dismiss();
    }
}
