/*
 * Toggles the favourite state of the host's current song. A song already in favourites is passed
 * to voteSongImage with 0; any other song is passed with 1. Both calls also receive the host's
 * favorite button.
 */
package app.album;

import android.view.View;

import app.music.model.Song;
import app.playlist.FavouritesHelper;
import app.playlist.MusicUtils;

public class SongPlayClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    public SongPlayClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }

    @Override
    public void onClick(View v) {
        Song currentSong = new Song(this.host.mediaItems.get(this.host.currentPage));
        if (FavouritesHelper.isSongFavourite(currentSong.getSongIdString())) {
            MusicUtils.voteSongImage(this.host.activity, this.host.favoriteButton, currentSong, 0);
        } else {
            MusicUtils.voteSongImage(this.host.activity, this.host.favoriteButton, currentSong, 1);
        }
    }
}
