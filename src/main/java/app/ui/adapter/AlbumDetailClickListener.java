/*
 * Opens the detail screen for one album when its row is tapped. On click it logs an analytics
 * event carrying the album id. It then copies the album's id, title, year, language and art URL
 * into a Bundle, with "load" set to "album", and starts ContentDetailActivity from the adapter's
 * context. Exceptions inside the try are printed and swallowed, so a failed tap leaves the user on
 * the current screen.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import ralrorix.taala.android.activity.ContentDetailActivity;
import app.music.model.Album;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

public final class AlbumDetailClickListener implements View.OnClickListener {
    public final AlbumsAdapter screen;
    public final Album album;

    public AlbumDetailClickListener(AlbumsAdapter albumsAdapter, Album album) {
        this.screen = albumsAdapter;
        this.album = album;
    }

    public final void onClick(View view) {
        AlbumsAdapter albumsAdapter = this.screen;
        Album album = this.album;
        // The null check sits outside the try, so a null adapter throws NullPointerException to
        // the caller instead of being printed like the errors below.
        Objects.requireNonNull(albumsAdapter);
        try {
            FirebaseHelper.logEvent("ALBUM_DETAILS_CLICKED", album.albumId);
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "album");
            bundle.putString("album_id", album.albumId);
            bundle.putString("album_title", album.albumName);
            bundle.putString("album_year", album.albumYear);
            bundle.putString("album_language", album.language);
            bundle.putString("album_image", album.albumArt);
            ActivityNavigator.startActivityWithAnimationBundle(albumsAdapter.context, ContentDetailActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
