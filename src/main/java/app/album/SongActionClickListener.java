/*
 * Click handler that shares one song through ShareHelper.shareItem, using the activity reached
 * through host.host as the context. The song and host are fixed at construction.
 */
package app.album;

import android.view.View;

import app.playlist.ShareHelper;
import app.music.model.Song;

public final class SongActionClickListener implements View.OnClickListener {
    public final SongInfoClickListener host;
    public final Song song;

    @Override
    public final void onClick(View view) {
        SongInfoClickListener host = this.host;
        Song song = this.song;
        ShareHelper.shareItem(host.host.activity, song);
    }

    public SongActionClickListener(SongInfoClickListener song, Song comparison) {
        this.host = song;
        this.song = comparison;
    }
}
