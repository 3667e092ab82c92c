/*
 * Holds the song list, context, source tag and bottom sheet dialog given at construction, typed as
 * the playlist sheet adapter's selection listener.
 */
package app.playlist;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.ui.adapter.PlaylistSheetAdapter;

public final class DownloadTaskArgs implements PlaylistSheetAdapter.OnPlaylistSelectListener {
    public final ArrayList songs;
    public final Context context;
    public final String source;
    public final BottomSheetDialog dialog;

    public DownloadTaskArgs(ArrayList songs, Context context, String source, BottomSheetDialog dialog) {
        this.songs = songs;
        this.context = context;
        this.source = source;
        this.dialog = dialog;
    }
}
