/*
 * Turns a radio JSON reply into a song list and starts playback under the "radio" source. A reply
 * with a "tracks" array is parsed with ArtistSongsToken; otherwise its "data" array is parsed with
 * GenreSongsToken. If neither array exists or parsing fails, the exception is logged and the
 * unexpected-error dialog appears instead of playback.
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

public final class RadioResponseListener implements Response.Listener<JSONObject> {
    public final Context mContext;

    public RadioResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Gson gson;
        String json;
        TypeToken artistSongsToken;
        Context context = this.mContext;
        try {
            String str = "tracks";
            String str2 = "data";
            // A reply such as {"tracks":[...],"data":[...]} takes this first branch, so "data" is
            // read only when "tracks" is absent.
            if (response.has(str)) {
                gson = new GsonBuilder().create();
                json = response.getJSONArray(str).toString();
                artistSongsToken = new ArtistSongsToken();
            } else {
                gson = new GsonBuilder().create();
                json = response.getJSONArray(str2).toString();
                artistSongsToken = new GenreSongsToken();
            }
            ArrayList mTrackList = (ArrayList) gson.fromJson(json, artistSongsToken.getType());
            ModeStore.playTracks(context, mTrackList, "radio", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
