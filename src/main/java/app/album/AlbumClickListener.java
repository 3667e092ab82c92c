/*
 * Opens the album detail screen for a song. On click it logs a GO_TO_ALBUM_CLICKED event, copies
 * the song's album id, title, year, channel id and art into a Bundle, and starts
 * ContentDetailActivity from the host's activity. Exceptions inside the try are caught and
 * printed, so a failure leaves the click with no effect.
 */
package app.album;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.music.model.Song;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ContentDetailActivity;

public final class AlbumClickListener implements View.OnClickListener {
    public final SongInfoClickListener listener;
    public final Song song;

    public AlbumClickListener(SongInfoClickListener songInfoClickListener, Song song) {
        this.listener = songInfoClickListener;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongInfoClickListener listener = this.listener;
        Song song = this.song;
        Objects.requireNonNull(listener);
        try {
            FirebaseHelper.logEvent("GO_TO_ALBUM_CLICKED", song.album);
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "album");
            bundle.putString("album_id", song.albumId);
            bundle.putString("album_title", song.album);
            // A null relYear throws here, and the catch then skips navigation.
            bundle.putString("album_year", song.relYear.toString());
            bundle.putString("album_language", song.channelId);
            bundle.putString("album_image", song.albumArt);
            ActivityNavigator.startActivityWithAnimationBundle(listener.host.activity, ContentDetailActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
