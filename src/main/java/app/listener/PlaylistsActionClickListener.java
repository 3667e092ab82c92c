/*
 * Click handler that opens MusicUtils' default playlist dialog with the playlists home activity's
 * context, as LibraryActionClickListener does for the library screen.
 */
package app.listener;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

public final class PlaylistsActionClickListener implements View.OnClickListener {
    public final MyPlaylistsHomeActivity activity;
    public PlaylistsActionClickListener(MyPlaylistsHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        MusicUtils.showDefaultPlaylistDialog(this.activity.context);
    }
}
