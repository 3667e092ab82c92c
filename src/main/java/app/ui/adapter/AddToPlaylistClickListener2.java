/*
 * Opens the playlist picker for one song from that song's overflow bottom sheet, then closes the
 * sheet. The adapter is held only for its context, and ShowMoreClickListener builds this listener
 * with the sheet it must dismiss.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import app.playlist.MusicUtils;

public final class AddToPlaylistClickListener2 implements View.OnClickListener {
    public final SongAdapter owner;
    public final Song song;
    public final BottomSheetDialog dialog;

    public AddToPlaylistClickListener2(SongAdapter songAdapter, Song song, BottomSheetDialog bottomSheetDialog) {
        this.owner = songAdapter;
        this.song = song;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = owner.context;
        String songIds = song.getSongIdString();
        MusicUtils.showPlaylistDialog(context, songIds);
        dialog.dismiss();
    }
}
