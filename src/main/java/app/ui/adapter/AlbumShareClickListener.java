/*
 * Click handler that shares the album captured at bind time through ShareHelper.shareItem, using
 * the adapter's context rather than the clicked view's.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Album;
import app.playlist.ShareHelper;

public final class AlbumShareClickListener implements View.OnClickListener {
    public final AlbumsAdapter host;
    public final Album album;

    @Override
    public final void onClick(View view) {
        ShareHelper.shareItem(host.context, album);
    }

    public AlbumShareClickListener(AlbumsAdapter albumsAdapter, Album album) {
        this.host = albumsAdapter;
        this.album = album;
    }
}
