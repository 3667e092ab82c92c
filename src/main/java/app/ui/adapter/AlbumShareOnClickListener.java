/*
 * Fetches an album's track list when tapped, building the same album-URL request as
 * AlbumShareClickListener2. The difference is that AlbumTracksCallback2 handles the response and
 * LoginRetryCallback, given the params object itself, handles errors. The request is queued on the
 * shared RequestManager under the same tag string.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.playlist.AlbumTracksCallback2;
import app.playlist.LoginRetryCallback;
import app.playlist.UrlBuilder;

public final class AlbumShareOnClickListener implements View.OnClickListener {
    public final AlbumsAdapter screen;
    public final Album album;

    public AlbumShareOnClickListener(AlbumsAdapter albumsAdapter, Album album) {
        this.screen = albumsAdapter;
        this.album = album;
    }

    public final void onClick(View view) {
        AlbumsAdapter albumsAdapter = this.screen;
        Album album = this.album;
        Context context = albumsAdapter.context;
        String albumId = album.albumId;
        ApiParams i = new ApiParams(0, UrlBuilder.albumUrl(albumId), JSONObject.class, true);
        i.responseListener = new AlbumTracksCallback2(context);
        i.errorListener = new LoginRetryCallback(context, i);
        RequestManager.getInstance().add2(i, "API_SONGS_DETAILS_FROM_ALBUM_FOR_SHARE");
    }
}
