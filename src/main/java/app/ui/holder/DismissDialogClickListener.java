package app.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.music.model.Song;
import app.playlist.ShareHelper;
import a.f.a.e.g.a_2;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;
    public final a_2 dialog;

    public DismissDialogClickListener(Context context, Song song, a_2 dialog) {
        this.context = context;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Song song = this.song;
        Dialog dialog = this.dialog;
        // The dialog is dismissed only after shareItem returns; if sharing throws, it stays open.
        ShareHelper.shareItem(context, song);
        dialog.dismiss();
    }
}
