/*
 * Toggles a song's favourite state from the player. On click it looks up the song's id in
 * FavouritesHelper and calls MusicUtils.voteSongImage with the host PlayerFragment's activity and
 * favourite button. It passes 0 when the song is already a favourite and 1 when it is not.
 */
package app.album;

import android.view.View;

import java.util.Objects;

import app.music.model.Song;
import app.playlist.FavouritesHelper;
import app.playlist.MusicUtils;

public final class ToggleClickListener implements View.OnClickListener {

    public final SongInfoClickListener listener;
    public final Song song;

    public ToggleClickListener(SongInfoClickListener songInfoClickListener, Song song) {
        this.listener = songInfoClickListener;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongInfoClickListener songInfoClickListener = this.listener;
        Song song = this.song;
        // A null listener throws here, before any favourite lookup.
        Objects.requireNonNull(songInfoClickListener);
        boolean isFavourite = FavouritesHelper.isSongFavourite(song.getSongIdString());
        PlayerFragment playerFragment = songInfoClickListener.host;
        if (isFavourite) {
            MusicUtils.voteSongImage(playerFragment.activity, playerFragment.favoriteButton, song, 0);
            return;
        }
        MusicUtils.voteSongImage(playerFragment.activity, playerFragment.favoriteButton, song, 1);
    }

}
