/*
 * Fetches an album's track list when the album's share control is tapped. On click it builds an
 * ApiParams for the album URL with JSONObject as the response type. AlbumTracksCallback handles
 * success, and RequestErrorRetryListenerTwo, which is handed the same params object, handles
 * errors. The request is then queued on the shared RequestManager.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.playlist.AlbumTracksCallback;
import app.playlist.RequestErrorRetryListenerTwo;
import app.playlist.UrlBuilder;

public final class AlbumShareClickListener2 implements View.OnClickListener {
    public final AlbumsAdapter screen;
    public final Album album;

    public AlbumShareClickListener2(AlbumsAdapter albumsAdapter, Album album) {
        this.screen = albumsAdapter;
        this.album = album;
    }

    public final void onClick(View view) {
        AlbumsAdapter albumsAdapter = this.screen;
        Album album = this.album;
        Context mContext = albumsAdapter.context;
        String albumId = album.albumId;
        ApiParams i = new ApiParams<>(0, UrlBuilder.albumUrl(albumId), JSONObject.class, true);
        i.responseListener = new AlbumTracksCallback(mContext);
        i.errorListener = new RequestErrorRetryListenerTwo(mContext, i);
        // The tag is the same one AlbumShareOnClickListener uses; the two listeners differ only in
        // the callback classes attached.
        RequestManager.getInstance().add2(i, "API_SONGS_DETAILS_FROM_ALBUM_FOR_SHARE");
    }
}
