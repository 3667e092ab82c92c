/*
 * Opens a song's overflow bottom sheet with share, add-to-playlist and shortcut rows. Each row
 * gets a listener bound to the adapter, the song and this dialog, and the add-to-playlist and
 * shortcut listeners dismiss the dialog themselves. A new dialog and view are built on every tap.
 */
package app.ui.adapter;

import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import ralrorix.taala.android.R;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final SongAdapter owner;
    public final Song song;

    public ShowMoreClickListener(SongAdapter songAdapter, Song song) {
        this.owner = songAdapter;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context, R.style.BottomSheetTheme_Transparent);
        // Inflated with a null parent because the dialog takes ownership of the view through
        // setContentView.
        View sheetView = LayoutInflater.from(owner.context).inflate(R.layout.bottom_sheet_show_more, null);
        dialog.setContentView(sheetView);
        // Cancelable, so the back key or a tap outside closes the sheet without running any
        // action.
        dialog.setCancelable(true);
        LinearLayout shareLayout = (LinearLayout) sheetView.findViewById(R.id.sheet_share);
        LinearLayout addToLayout = (LinearLayout) sheetView.findViewById(R.id.sheet_add_to);
        LinearLayout shortcutLayout = (LinearLayout) sheetView.findViewById(R.id.sheet_shortcut);
        // Pinned shortcuts need API 26 and launcher support
        if (Build.VERSION.SDK_INT >= 26 && owner.context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported()) {
            shortcutLayout.setVisibility(View.VISIBLE);
        } else {
            shortcutLayout.setVisibility(View.GONE);
        }
        shareLayout.setOnClickListener(new DialogActionClickListener(owner, song, dialog));
        addToLayout.setOnClickListener(new AddToPlaylistClickListener2(owner, song, dialog));
        shortcutLayout.setOnClickListener(new ShortcutClickListener(owner, song, dialog));
        dialog.show();
    }
}
