/*
 * Starts playback of an album when its view is tapped, by queueing a request for the URL that
 * UrlBuilder builds from the album id. The reply goes to an AlbumPlayCallback tagged "album".
 * Failures go to an error callback that also receives the request itself. Both callbacks use the
 * owning adapter's context, which is read at click time.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.playlist.AlbumPlayCallback;
import app.playlist.ContextRequestCallbackAlt;
import app.playlist.UrlBuilder;

public final class AlbumPlayClickListener2 implements View.OnClickListener {
    public final AlbumsAdapter owner;

    public final Album album;

    public final void onClick(View v) {
        AlbumsAdapter this$0 = this.owner;
        Album album = this.album;

        Context mContext = this$0.context;
        String albumId = album.albumId;


        ApiParams request = new ApiParams<>(0, UrlBuilder.albumUrl(albumId), JSONObject.class, true);
        request.responseListener = new AlbumPlayCallback(mContext, "album");
        request.errorListener = new ContextRequestCallbackAlt(mContext, request);
        RequestManager.getInstance().add2(request, "API_ALBUM_PLAY");
    }

    public AlbumPlayClickListener2(AlbumsAdapter albumsAdapter, Album album) {
        this.owner = albumsAdapter;
        this.album = album;
    }

}
