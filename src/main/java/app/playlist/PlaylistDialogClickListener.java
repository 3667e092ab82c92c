/*
 * Click handler for a playlist bottom sheet that shares the stored playlist through ShareHelper
 * and then dismisses the sheet.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.music.model.Playlist;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlaylistDialogClickListener implements View.OnClickListener {
    public final Context $mContext;
    public final BottomSheetDialog $dialog;
    public final Playlist $playlistData;

    /**
     * Sharing starts before dismiss, so the context is used while the sheet is still showing.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.$mContext;
        Playlist playlist = this.$playlistData;
        Dialog dialog = this.$dialog;
        ShareHelper.shareItem(context, playlist);
        dialog.dismiss();
    }

    public PlaylistDialogClickListener(Context context, Playlist playlist, BottomSheetDialog dialog) {
        this.$mContext = context;
        this.$playlistData = playlist;
        this.$dialog = dialog;
    }
}
