/*
 * Click handler that opens the playlist dialog from MusicUtils for a single song. It passes the
 * activity reached through host.host and the song's id string from getSongIdString; nothing else
 * happens on click.
 */
package app.album;

import android.view.View;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.playlist.MusicUtils;

public final class PlayAllClickListener implements View.OnClickListener {
    public final SongInfoClickListener host;
    public final Song song;

    @Override
    public final void onClick(View view) {
        SongInfoClickListener host = this.host;
        Song song = this.song;
        PlayerBaseActivity mContext = host.host.activity;
        String id = song.getSongIdString();
        MusicUtils.showPlaylistDialog(mContext, id);
    }

    public PlayAllClickListener(SongInfoClickListener song, Song comparison) {
        this.host = song;
        this.song = comparison;
    }
}
