/*
 * Handles a click on one of the user's playlists. It first logs a PLAYLIST_DETAILS_CLICKED event
 * with the playlist's permaId. It then starts ContentDetailActivity with a Bundle carrying the
 * playlist id, title and image, plus fixed "load" and "content_origin" values.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Playlist;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ContentDetailActivity;

public final class PlaylistDetailClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final Playlist playlist;

    public PlaylistDetailClickListener(PlaylistAdapter playlistsAdapter, Playlist playlist) {
        this.adapter = playlistsAdapter;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter playlistsAdapter = this.adapter;
        Playlist playlist = this.playlist;
        // Logging runs outside the try block, so the event is recorded before navigation is
        // attempted.
        FirebaseHelper.logEvent("PLAYLIST_DETAILS_CLICKED", playlist.permaId);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "myplaylist");
            bundle.putString("playlist_id", playlist.permaId);
            bundle.putString("playlist_title", playlist.playlistName);
            bundle.putString("playlist_image", playlist.playlistImage);
            bundle.putString("content_origin", "MyPlaylist");
            ActivityNavigator.startActivityWithBundle(playlistsAdapter.context, ContentDetailActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
