/*
 * Handles the server's string reply to an add-to-favourites request for one id. A success message
 * records the id in FavouritesHelper's album favourites. Any other message is shown as a long
 * toast, and parse errors are only logged.
 */
package app.playlist;

import android.content.Context;

import org.json.JSONObject;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddHandler implements Response.Listener {
    public final Context context;
    public final String songId;

    @Override
    public final void onResponse(Object obj) {
        String message;
        String songId = this.songId;
        Context context = this.context;
        try {
            JSONObject response = new JSONObject((String) obj);
            // There are two reply shapes: a plist array whose first item's statusmsg is read, or a
            // top-level msg. A reply with neither is dropped without feedback.
            if (response.has("plist")) {
                message = response.getJSONArray("plist").getJSONObject(0).getString("statusmsg");
                if (Intrinsics.areEqual(message, "Added to favorites!")) {
                    FavouritesHelper.albumFavourites.add(songId);
                    return;
                }
            } else if (!response.has("msg")) {
                return;
            } else {
                message = response.optString("msg");
                // Unlike the plist branch, "Already in favorites!" also counts as success here,
                // and the id goes through addAlbumFavourite.
                if (Intrinsics.areEqual(message, "Added to favorites!") || Intrinsics.areEqual(message, "Already in favorites!")) {
                    FavouritesHelper.addAlbumFavourite(songId);
                    return;
                }
            }
            ToastHelper.showLongToast(context, message);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public FavoriteAddHandler(String songId, Context context) {
        this.songId = songId;
        this.context = context;
    }
}
