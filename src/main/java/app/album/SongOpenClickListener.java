/*
 * On click, shares the host's current song through ShareHelper.shareItem, building a Song from the
 * media item at currentPage.
 */
package app.album;

import android.view.View;

import app.music.model.Song;
import app.playlist.ShareHelper;

public class SongOpenClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    public SongOpenClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.shareItem(this.host.activity, new Song(this.host.mediaItems.get(this.host.currentPage)));
    }
}
