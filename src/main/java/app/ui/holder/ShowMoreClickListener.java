/*
 * Opens a song's "more" bottom sheet on each click, with share, add-to and shortcut rows. The
 * listener of each row gets the context, the song and this same dialog.
 */
package app.ui.holder;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralrorix.taala.android.R;

import app.music.model.Song;
import app.util.AppStrings;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;

    @Override
    public final void onClick(View view) {
        // A new dialog is built on every click, so no sheet state carries over between taps.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent);
        View dialogView = AppStrings.inflateForDialog(context, R.layout.bottom_sheet_show_more, null,
                bottomSheetDialog, true);

        LinearLayout share = dialogView.findViewById(R.id.sheet_share);
        LinearLayout addTo = dialogView.findViewById(R.id.sheet_add_to);
        LinearLayout shortcut = dialogView.findViewById(R.id.sheet_shortcut);

        // The version check runs first and short-circuits, since pin requests exist only from
        // Android O on; below that version, or when the launcher cannot pin, the row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported())
            shortcut.setVisibility(View.VISIBLE);
        else
            shortcut.setVisibility(View.GONE);

        share.setOnClickListener(new DismissDialogClickListener(this.context, this.song, bottomSheetDialog));
        addTo.setOnClickListener(new RemoveDialogClickListener(this.context, this.song, bottomSheetDialog));
        shortcut.setOnClickListener(new ShortcutClickListener(this.context, this.song, bottomSheetDialog));
        bottomSheetDialog.show();
    }

    public ShowMoreClickListener(Context context, Song song) {
        this.context = context;
        this.song = song;
    }
}
