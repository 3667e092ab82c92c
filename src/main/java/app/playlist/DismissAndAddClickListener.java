/*
 * Click handler that closes a bottom sheet and then opens the playlist picker for the given song
 * ids with the same context.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAndAddClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;
    public final String songIds;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Context context = this.context;
        String songIds = this.songIds;
        // These Kotlin null checks throw before the dialog is touched if any captured value is
        // null.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$mContext");
        Intrinsics.checkNotNullParameter(songIds, "$songIds");
        // The sheet is dismissed first, so it is gone before the picker dialog opens.
        dialog.dismiss();
        MusicUtils.showPlaylistDialog(context, songIds);
    }

    public DismissAndAddClickListener(BottomSheetDialog dialog, Context context, String songIds) {
        this.dialog = dialog;
        this.context = context;
        this.songIds = songIds;
    }
}
