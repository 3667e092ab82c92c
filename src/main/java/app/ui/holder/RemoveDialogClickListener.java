/*
 * On click, passes the captured song's ID string to MusicUtils.addSongsToPlaylist, then dismisses
 * the bottom sheet dialog given at construction.
 */
package app.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import app.playlist.MusicUtils;

public final class RemoveDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;
    public final BottomSheetDialog dialog;

    public RemoveDialogClickListener(Context context, Song song, BottomSheetDialog dialog) {
        this.context = context;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Song song = this.song;
        Dialog dialog = this.dialog;
        // Only the ID string is passed, not the Song object, and the dialog closes only after this
        // call returns.
        MusicUtils.addSongsToPlaylist(context, song.getSongIdString());
        dialog.dismiss();
    }
}
