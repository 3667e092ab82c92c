package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Closes the bottom dialog before opening the playlist picker for songIds, so the picker does not
 * appear on top of it.
 */
public final class DismissAndAddClickListener implements View.OnClickListener {
    public final a.f.a.e.g.a_2 dialog;
    public final Context context;
    public final String songIds;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Context context = this.context;
        String songIds = this.songIds;
        o.n.c.f.f(dialog, "$dialog");
        o.n.c.f.f(context, "$mContext");
        o.n.c.f.f(songIds, "$songIds");
        dialog.dismiss();
        MusicUtils.showPlaylistDialog(context, songIds, null, null, 12);
    }

    public DismissAndAddClickListener(a.f.a.e.g.a_2 dialog, Context context, String songIds) {
        this.dialog = dialog;
        this.context = context;
        this.songIds = songIds;
    }
}
