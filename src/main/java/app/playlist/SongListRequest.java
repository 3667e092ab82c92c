package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import app.ui.adapter.ShareAppsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holds the tracks, share text, thumbnail size and dialog for a share action. This class only
 * stores them.
 */
public final class SongListRequest implements ShareAppsAdapter.ShareAppListener {
    public final BottomSheetDialog dialog;
    public final Context context;
    public final String subtitle;
    public final ArrayList tracks;
    public final String url;
    public final int thumbnailSize;
    public final String title;

    public SongListRequest(ArrayList tracks, String title, String subtitle, String url, Context context, int thumbnailSize, BottomSheetDialog dialog) {
        this.tracks = tracks;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.context = context;
        this.thumbnailSize = thumbnailSize;
        this.dialog = dialog;
    }
}
