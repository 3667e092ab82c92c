/*
 * Applies the server's reply to a like or unlike request for one song. It reads "action" and
 * "statusMsg", sets the LikeButton and the local favourites to match, and shows statusMsg as a
 * toast. likeAction selects the request type, 0 or 1, and the server's action, compared ignoring
 * case, decides the final state.
 */
package app.playlist;

import android.content.Context;

import com.like.LikeButton;

import org.json.JSONObject;

import app.music.model.Song;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FavoriteSongCallback2 implements Response.Listener {
    public final int likeAction;
    public final LikeButton ivFavTracks;
    public final Song mSong;
    public final Context mContext;

    public FavoriteSongCallback2(int likeAction, LikeButton likeButton, Song song, Context context) {
        this.likeAction = likeAction;
        this.ivFavTracks = likeButton;
        this.mSong = song;
        this.mContext = context;
    }

    @Override
    public final void onResponse(Object obj) {
        int likeAction = this.likeAction;
        LikeButton likeButton = this.ivFavTracks;
        Song song = this.mSong;
        Context context = this.mContext;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(likeButton, "$ivFavTracks");
        Intrinsics.checkNotNullParameter(song, "$mSong");
        Intrinsics.checkNotNullParameter(context, "$mContext");
        // A null response does nothing. A reply missing either key throws JSONException, which is
        // printed and skips both the state change and the toast.
        if (response != null) {
            try {
                String action = response.getString("action");
                String statusMsg = response.getString("statusMsg");
                AppLogger.logDebug("markSongFavorite", likeAction + " : " + action);
                // With likeAction 0, the button is always cleared, but the song is removed from
                // the local favourites only when the action is "update".
                if (likeAction == 0) {
                    if (StringsKt.equals(action, "create", true) || StringsKt.equals(action, "delete", true)) {
                        likeButton.setLiked(Boolean.FALSE);
                    } else if (StringsKt.equals(action, "update", true)) {
                        likeButton.setLiked(Boolean.FALSE);
                        FavouritesHelper.removeSongFavourite(song.getSongIdString());
                    }
                }
                // With likeAction 1, "create" and "update" like the song and add it locally, while
                // "delete" unlikes it and removes it. Any other action, or a likeAction other than
                // 0 or 1, changes nothing but still shows the toast.
                if (likeAction == 1) {
                    if (StringsKt.equals(action, "create", true)) {
                        likeButton.setLiked(Boolean.TRUE);
                        FavouritesHelper.addSongFavourite(song.getSongIdString());
                    } else if (StringsKt.equals(action, "delete", true)) {
                        likeButton.setLiked(Boolean.FALSE);
                        FavouritesHelper.removeSongFavourite(song.getSongIdString());
                    } else if (StringsKt.equals(action, "update", true)) {
                        likeButton.setLiked(Boolean.TRUE);
                        FavouritesHelper.addSongFavourite(song.getSongIdString());
                    }
                }
                ToastHelper.showShortToast(context, statusMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
