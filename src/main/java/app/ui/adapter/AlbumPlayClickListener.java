/*
 * Click handler for an album row that asks the adapter to update the favourite state of the bound
 * album, passing its id, false and the holder's favourite button.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Album;

public final class AlbumPlayClickListener implements View.OnClickListener {
    public final AlbumsAdapter host;
    public final Album album;
    /**
     * Holder captured at bind time; only its favouriteButton is used.
     */
    public final AlbumsAdapter.RadioViewHolder holder;

    @Override
    public final void onClick(View view) {
        host.updateFavouriteState(album.albumId, false, holder.favouriteButton);
    }

    public AlbumPlayClickListener(AlbumsAdapter albumsAdapter, Album album, AlbumsAdapter.RadioViewHolder radioViewHolder) {
        this.host = albumsAdapter;
        this.album = album;
        this.holder = radioViewHolder;
    }
}
