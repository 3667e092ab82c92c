/*
 * On click, hands the captured song to ShareHelper for sharing, then dismisses the bottom sheet
 * dialog the listener was built with.
 */
package app.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import app.playlist.ShareHelper;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(Context context, Song song, BottomSheetDialog dialog) {
        this.context = context;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Song song = this.song;
        Dialog dialog = this.dialog;
        // Sharing runs before the dismiss, so the sheet stays open until shareItem returns, and an
        // exception thrown there skips the dismiss.
        ShareHelper.shareItem(context, song);
        dialog.dismiss();
    }
}
