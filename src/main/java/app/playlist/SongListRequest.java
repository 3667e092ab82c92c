package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import app.ui.adapter.ShareAppsAdapter;

/**
 * Holds the tracks, share text, thumbnail size and dialog for a share action. This class only
 * stores them.
 */
public final class SongListRequest implements ShareAppsAdapter.ShareAppListener {
    public final a.f.a.e.g.a_2 dialog;
    public final Context context;
    public final String subtitle;
    public final ArrayList tracks;
    public final String url;
    public final int thumbnailSize;
    public final String title;

    public SongListRequest(ArrayList tracks, String title, String subtitle, String url, Context context, int thumbnailSize, a.f.a.e.g.a_2 dialog) {
        this.tracks = tracks;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.context = context;
        this.thumbnailSize = thumbnailSize;
        this.dialog = dialog;
    }
}
