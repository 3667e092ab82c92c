/*
 * Opens a bottom-sheet menu with details for one playlist when the view is clicked. onClick takes
 * the context from the adapter and inflates the sheet into a new transparent-themed
 * BottomSheetDialog. It gives four menu entries their listeners, fills in the thumbnail, decoded
 * title and a pluralised song count, then shows the dialog. Any throwable raised on the way is
 * passed on unchecked through rethrow.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.net.URLDecoder;

import app.request.AppRequestManager;
import app.music.model.Playlist;
import app.playlist.PlaylistDialogClickListener;
import app.playlist.PlaylistMoreMenuClickListener;
import app.playlist.PlaylistShareClickListener;
import app.playlist.ShareClickListener;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public final class AlbumMoreClickListener implements View.OnClickListener {
    public final PlaylistAdapter deviceInfo;
    public final Playlist playlist;

    public AlbumMoreClickListener(PlaylistAdapter deviceInfo, Playlist playlist) {
        this.deviceInfo = deviceInfo;
        this.playlist = playlist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            PlaylistAdapter deviceInfo = this.deviceInfo;
            Playlist playlist = this.playlist;
            Context context = deviceInfo.context;
            BottomSheetDialog shareDialog = new BottomSheetDialog(context, (int) R.style.BottomSheetTheme_Transparent);
            View sheetView = AppStrings.inflateForDialog(context, R.layout.bottom_sheet_more_detail, null, shareDialog, true);
            ImageView imageView = (ImageView) sheetView.findViewById(R.id.iv_album_thumb);
            TextView textView = (TextView) sheetView.findViewById(R.id.tv_album_title);
            TextView textView2 = (TextView) sheetView.findViewById(R.id.tv_album_song_count);

            // Each of the four entries gets its own listener, and every listener is handed the
            // playlist, the context and this same dialog object.
            sheetView.findViewById(R.id.iv_shuffle_album).setOnClickListener(new PlaylistShareClickListener(playlist, context, shareDialog));
            sheetView.findViewById(R.id.tv_play).setOnClickListener(new PlaylistMoreMenuClickListener(playlist, context, shareDialog));
            sheetView.findViewById(R.id.tv_add_to_pl).setOnClickListener(new ShareClickListener(playlist, context, shareDialog));
            sheetView.findViewById(R.id.tv_share_album).setOnClickListener(new PlaylistDialogClickListener(context, playlist, shareDialog));

            boolean hasImage = true;
            // An empty image string skips Glide, so the thumbnail stays as the layout provides it.
            if (playlist.playlistImage.length() <= 0) {
                hasImage = false;
            }
            if (hasImage) {
                ((AppRequestManager) Glide.with(context)).load(playlist.playlistImage)
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(imageView);
            }
            // URL-decodes the name, so "+" becomes a space and %XX escapes are read as UTF-8. A
            // malformed escape throws, and the dialog is then never shown.
            String str = URLDecoder.decode(playlist.playlistName, "UTF-8");
            textView.setText(str);

            // Loaded tracks take priority, and the stored count is used only when none are loaded.
            // For example, no tracks and songCount 12 gives 12, while 3 loaded tracks give 3
            // whatever songCount says.
            int size = playlist.tracks.isEmpty() ? playlist.songCount : playlist.tracks.size();

            textView2.setText(context.getResources().getQuantityString(R.plurals.song, size, Integer.valueOf(size)));
            shareDialog.show();
        } catch (Throwable th) {
            // rethrow never returns; the throw here only satisfies the compiler's flow check.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // erased cast lets the original throwable, checked or not, propagate unchanged.
        throw (T) thrown;
    }
}
