/*
 * Forwards like and unlike taps on a song row to MusicUtils.voteSongLikeButton, passing 1 for a
 * like and 0 for an unlike.
 */
package app.ui.holder;

import android.content.Context;

import com.like.LikeButton;
import com.like.OnLikeListener;

import app.playlist.MusicUtils;
import app.music.model.Song;

public class LikeSongListener implements OnLikeListener {

    public final Context context;
    public final SongViewHolder holder;
    public final Song song;

    public LikeSongListener(SongViewHolder holder, Context context, Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // The holder's likeButton is passed, not the likeButton given to this callback, along with
        // the song captured at construction.
        MusicUtils.voteSongLikeButton(context, holder.likeButton, song, 0);
    }

    @Override
    public void liked(LikeButton likeButton) {
        MusicUtils.voteSongLikeButton(context, holder.likeButton, song, 1);
    }
}
