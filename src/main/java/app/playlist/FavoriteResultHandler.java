/*
 * Turns the server's string reply to an add-to-favourites request into a boolean result for a
 * ResultCallback. It reads the same two reply shapes as FavoriteAddHandler but leaves
 * FavouritesHelper alone, so the caller decides what to do with the outcome.
 */
package app.playlist;

import org.json.JSONObject;

import app.ui.callback.ResultCallback;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteResultHandler implements Response.Listener {
    public final ResultCallback listener;

    @Override
    public final void onResponse(Object obj) {
        ResultCallback resultCallback = this.listener;
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$mListener");
        Intrinsics.checkNotNullExpressionValue(message, "it");
        try {
            JSONObject response = new JSONObject(message);
            // With plist, only "Added to favorites!" succeeds; any other statusmsg falls through
            // to onResult(false, statusmsg).
            if (response.has("plist")) {
                message = response.getJSONArray("plist").getJSONObject(0).getString("statusmsg");
                if (Intrinsics.areEqual(message, "Added to favorites!")) {
                    resultCallback.onResult(true, message);
                    return;
                }
            } else if (!response.has("msg")) {
                // A reply with neither plist nor msg returns without calling the listener at all.
                return;
            } else {
                message = response.optString("msg");
                // Both "Added to favorites!" and "Already in favorites!" report true along with
                // the server's text.
                if (Intrinsics.areEqual(message, "Added to favorites!")) {
                    resultCallback.onResult(true, message);
                    return;
                } else if (Intrinsics.areEqual(message, "Already in favorites!")) {
                    resultCallback.onResult(true, message);
                    return;
                }
            }
            resultCallback.onResult(false, message);
        } catch (Exception e) {
            // Parse failures are logged and reported to the listener as a failure.
            AppLogger.logException(e);
            resultCallback.onResult(false, "Failed");
        }
    }

    public FavoriteResultHandler(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }
}
