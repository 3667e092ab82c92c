package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Album;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

import ralrorix.taala.android.activity.ContentDetailActivity;

public final class AlbumDetailsClickListener implements View.OnClickListener {
    public final AlbumsAdapter host;
    public final Album album;

    /**
     * Opens {@link ContentDetailActivity} for {@link #album}, passing
     * its id, title, year, language and image via a {@link Bundle}.
     * Logs the click before navigating; exceptions are printed
     * with a stack trace.
     */
    @Override
    public final void onClick(View view) {
        try {
            // Logging comes first, so the event is recorded even if building or starting the
            // screen then throws.
            FirebaseHelper.logEvent("ALBUM_DETAILS_CLICKED", album.albumId);

            Bundle detailBundle = new Bundle();
            // "from" is always an empty string and "load" always "album". Null album fields are
            // stored as null extras.
            detailBundle.putString("from", "");
            detailBundle.putString("load", "album");
            detailBundle.putString("album_id", album.albumId);
            detailBundle.putString("album_title", album.albumName);
            detailBundle.putString("album_year", album.albumYear);
            detailBundle.putString("album_language", album.language);
            detailBundle.putString("album_image", album.albumArt);
            ActivityNavigator.startActivityWithAnimationBundle(host.context, ContentDetailActivity.class, detailBundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AlbumDetailsClickListener(AlbumsAdapter albumsAdapter, Album album) {
        this.host = albumsAdapter;
        this.album = album;
    }
}
