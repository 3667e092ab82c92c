/*
 * Click handler that passes one song and the activity reached through host.host to
 * ShareHelper.shareItemToWhatsApp. The song and host are fixed at construction.
 */
package app.album;

import android.view.View;

import app.music.model.Song;
import app.playlist.ShareHelper;

public final class SongMenuClickListener implements View.OnClickListener {
    public final SongInfoClickListener host;
    public final Song song;

    @Override
    public final void onClick(View view) {
        SongInfoClickListener host = this.host;
        Song song = this.song;
        ShareHelper.shareItemToWhatsApp(host.host.activity, song);
    }

    public SongMenuClickListener(SongInfoClickListener song, Song comparison) {
        this.host = song;
        this.song = comparison;
    }
}
