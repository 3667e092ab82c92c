/*
 * Handles the server's string reply to a favourite request for one id. On success it records the
 * id in FavouritesHelper and sets the button's top compound drawable to the filled favourite icon.
 * Unrecognised messages are shown as a long toast, and JSON or lookup errors are only logged.
 */
package app.playlist;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteToggleHandler implements Response.Listener {
    public final Context context;
    public final TextView favoriteButton;
    public final String songId;

    @Override
    public final void onResponse(Object obj) {
        String songId = this.songId;
        Context context = this.context;
        TextView textView = this.favoriteButton;
        String message = (String) obj;
        try {
            JSONObject response = new JSONObject(message);
            // With a plist array, both "Added to favorites" and "Added to favorites!" count as
            // success, and the id is added straight to albumFavourites.
            if (response.has("plist")) {
                message = response.getJSONArray("plist").getJSONObject(0).getString("statusmsg");
                if (Intrinsics.areEqual(message, "Added to favorites")) {
                    FavouritesHelper.albumFavourites.add(songId);
                    // Only the top drawable is set; the left, right and bottom drawables are
                    // cleared to null.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
                    return;
                } else if (Intrinsics.areEqual(message, "Added to favorites!")) {
                    FavouritesHelper.albumFavourites.add(songId);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
                    return;
                }
            } else if (!response.has("msg")) {
                return;
            } else {
                message = response.optString("msg");
                if (message != null) {
                    // The hashCode comparisons only preselect a branch. Each branch still requires
                    // equals() on its own text, so no other message can mark success.
                    int hashCode = message.hashCode();
                    if (hashCode != -85525457) {
                        if (hashCode != 828525106) {
                            if (hashCode == 1280289949 && message.equals("Already in favorites!")) {
                                // The msg path records the id through addAlbumFavourite, not by
                                // adding to the list directly as the plist path does.
                                FavouritesHelper.addAlbumFavourite(songId);
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
                                return;
                            }
                        } else if (message.equals("Added to favorites")) {
                            FavouritesHelper.addAlbumFavourite(songId);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
                            return;
                        }
                    } else if (message.equals("Added to favorites!")) {
                        FavouritesHelper.addAlbumFavourite(songId);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
                        return;
                    }
                }
            }
            // Reached for any unmatched statusmsg or msg text, which the user then sees as a long
            // toast.
            ToastHelper.showLongToast(context, message);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public FavoriteToggleHandler(String songId, Context context, TextView textView) {
        this.songId = songId;
        this.context = context;
        this.favoriteButton = textView;
    }
}
