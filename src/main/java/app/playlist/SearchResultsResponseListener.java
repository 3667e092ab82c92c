/*
 * Parses the "tracks" array of a search reply into songs with Gson, using SongListTypeToken, and
 * starts playback under the "search" source. If the array is missing or parsing fails, the
 * exception is logged, the unexpected-error dialog is shown and nothing plays.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import app.playback.ModeStore;

public final class SearchResultsResponseListener implements Response.Listener<JSONObject> {
    public final Context mContext;

    public SearchResultsResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Context context = this.mContext;
        try {
            ArrayList mTrackList = (ArrayList) new GsonBuilder().create().fromJson(response.getJSONArray("tracks").toString(), new SongListTypeToken().getType());
            ModeStore.playTracks(context, mTrackList, "search", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
