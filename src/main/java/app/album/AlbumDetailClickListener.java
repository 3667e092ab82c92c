/*
 * Opens the album detail screen for a song when its view is clicked. It logs an analytics event
 * with the album id, packs the song's album fields into a Bundle and starts ContentDetailActivity
 * from the activity reached through host.host. Any exception while building or launching is
 * printed, and nothing else happens.
 */
package app.album;

import android.os.Bundle;
import android.view.View;

import app.music.model.Song;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ContentDetailActivity;

public final class AlbumDetailClickListener implements View.OnClickListener {
    public final SongInfoClickListener host;
    public final Song song;

    @Override
    public final void onClick(View view) {
        SongInfoClickListener host = this.host;
        Song song = this.song;
        // A null relYear throws on toString and lands in the catch, so no screen opens.
        try {
            FirebaseHelper.logEvent("ALBUM_DETAILS_CLICKED", song.albumId);
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "album");
            bundle.putString("album_id", song.albumId);
            bundle.putString("album_title", song.album);
            bundle.putString("album_year", song.relYear.toString());
            bundle.putString("album_language", song.channelId);
            bundle.putString("album_image", song.albumArt);
            ActivityNavigator.startActivityWithAnimationBundle(host.host.activity, ContentDetailActivity.class, bundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public AlbumDetailClickListener(SongInfoClickListener song, Song comparison) {
        this.host = song;
        this.song = comparison;
    }
}
