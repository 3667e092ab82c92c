/*
 * Handles a tap in a bottom sheet. It passes a playlist's songs to MusicUtils.addSongsToPlaylist
 * as a comma-separated string, then dismisses the sheet.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.music.model.Playlist;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareClickListener implements View.OnClickListener {
  public final Playlist playlistData;
  public final Context mContext;
  public final BottomSheetDialog dialog;

  @Override
  public final void onClick(View view) {
    String playlistSongs;
    Playlist playlist = this.playlistData;

    Context context = this.mContext;

    Dialog dialog = this.dialog;
    Intrinsics.checkNotNullParameter(playlist, "$playlistData");
    Intrinsics.checkNotNullParameter(context, "$mContext");

    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    // When the playlist has loaded tracks, their ids are joined with commas and no trailing
    // separator, e.g. ids 5, 9 and 12 give "5,9,12".
    if (!playlist.tracks.isEmpty()) {
      // Comma-separated ids of all tracks
      StringBuilder sb = new StringBuilder();
      int size = playlist.tracks.size();
      for (int i = 0; i < size; i++) {
        if (i != 0) {
          sb.append(",");
        }
        sb.append(playlist.tracks.get(i).getSongIdString());
      }
      playlistSongs = sb.toString();
      Intrinsics.checkNotNullExpressionValue(playlistSongs, "idHolders.toString()");
    } else {

      // Without loaded tracks, the playlist's stored playlistSongs string is passed on unchanged.
      playlistSongs = playlist.playlistSongs;
    }

    MusicUtils.addSongsToPlaylist(context, playlistSongs);
    // The sheet is dismissed only after the songs have been handed off.
    dialog.dismiss();
  }

  public ShareClickListener(Playlist playlist, Context context, BottomSheetDialog dialog) {
    this.playlistData = playlist;
    this.mContext = context;
    this.dialog = dialog;
  }
}
