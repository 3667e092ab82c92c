/*
 * Builds a song list from a reply and starts playback under the "tracks" source. A reply with a
 * "tracks" array is parsed with ChartSongsToken; otherwise its "data" array is parsed with
 * SearchResultsToken. If either array is missing or parsing fails, the exception is logged and the
 * unexpected-error dialog is shown.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.playback.ModeStore;

public final class TracksDataResponseListener implements Response.Listener<JSONObject> {
    public final Context mContext;

    public TracksDataResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Gson gson;
        String json;
        TypeToken searchResultsToken;
        Context context = this.mContext;
        try {
            String str = "tracks";
            if (response.has(str)) {
                gson = new GsonBuilder().create();
                json = response.getJSONArray(str).toString();
                searchResultsToken = new ChartSongsToken();
            } else {
                gson = new GsonBuilder().create();
                // str is reassigned, so it names whichever key's array was read.
                str = "data";
                json = response.getJSONArray(str).toString();
                searchResultsToken = new SearchResultsToken();
            }
            ArrayList mTrackList = (ArrayList) gson.fromJson(json, searchResultsToken.getType());
            ModeStore.playTracks(context, mTrackList, "tracks", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
