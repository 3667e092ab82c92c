/*
 * Shares the bound Album through the WhatsApp share helper when tapped, using the owning
 * AlbumsAdapter's context. The album is fixed when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Album;
import app.playlist.ShareHelper;

public final class SongClickListener implements View.OnClickListener {
    public final AlbumsAdapter owner;

    public final Album song;

    public final void onClick(View v) {
        AlbumsAdapter this$0 = this.owner;
        Album data = this.song;

        ShareHelper.shareItemToWhatsApp(this$0.context, data);
    }

    public SongClickListener(AlbumsAdapter albumsAdapter, Album album) {
        this.owner = albumsAdapter;
        this.song = album;
    }

}
