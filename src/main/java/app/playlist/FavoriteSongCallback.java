/*
 * Applies the server's reply to a favourite request for one song. It reads "action" and
 * "statusMsg" from the JSON, sets the heart icon and updates FavouritesHelper's song id list
 * according to the stored mode and the action, then shows statusMsg as a long toast.
 */
package app.playlist;

import android.content.Context;
import android.widget.ImageView;

import org.json.JSONObject;

import com.android.volley.Response;
import app.music.model.Song;
import ralrorix.taala.android.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FavoriteSongCallback implements Response.Listener {
    /**
     * Only 0 and 1 are acted on; any other mode changes neither icon nor list but still shows the
     * toast.
     */
    public final int mode;

    public final ImageView favIcon;

    public final Song song;

    public final Context context;

    public FavoriteSongCallback(int mode, ImageView imageView, Song song, Context context) {
        this.mode = mode;
        this.favIcon = imageView;
        this.song = song;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        int mode = this.mode;
        ImageView imageView = this.favIcon;
        Song song = this.song;
        Context context = this.context;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(imageView, "$ivFavTracks");
        Intrinsics.checkNotNullParameter(song, "$mSong");
        Intrinsics.checkNotNullParameter(context, "$mContext");
        if (response != null) {
            try {
                // A missing key throws JSONException, which the catch prints, so icon, list and
                // toast are all left untouched.
                String action = response.getString("action");
                String statusMsg = response.getString("statusMsg");
                AppLogger.logDebug("markSongFavorite", mode + " : " + action);
                // In mode 0 every matched action empties the icon, and only "update" also drops
                // the song id from the list.
                if (mode == 0) {
                    // The true argument makes the compare ignore case, so "CREATE" and "create"
                    // match alike.
                    if (StringsKt.equals(action, "create", true) || StringsKt.equals(action, "delete", true)) {
                        imageView.setImageResource(R.drawable.ic_favorite_empty_white);
                    } else if (StringsKt.equals(action, "update", true)) {
                        imageView.setImageResource(R.drawable.ic_favorite_empty_white);
                        FavouritesHelper.removeSongFavourite(song.getSongIdString());
                    }
                }
                if (mode == 1) {
                    // In mode 1 "create" and "update" fill the icon and add the id, "delete"
                    // empties it and removes the id; any other action leaves both as they were.
                    if (!StringsKt.equals(action, "create", true)) {
                        if (StringsKt.equals(action, "delete", true)) {
                            imageView.setImageResource(R.drawable.ic_favorite_empty_white);
                            FavouritesHelper.removeSongFavourite(song.getSongIdString());
                        } else if (StringsKt.equals(action, "update", true)) {
                            imageView.setImageResource(R.drawable.ic_favorite_fill_white);
                            FavouritesHelper.addSongFavourite(song.getSongIdString());
                        }
                    } else {
                        imageView.setImageResource(R.drawable.ic_favorite_fill_white);
                        FavouritesHelper.addSongFavourite(song.getSongIdString());
                    }
                }
                ToastHelper.showLongToast(context, statusMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
