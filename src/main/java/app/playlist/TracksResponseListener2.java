/*
 * Volley response listener that turns the "tracks" array of a JSON response into a song list with
 * Gson. It hands that list, with the stored source tag, to ModeStore.playTracks.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

import app.playback.ModeStore;

public final class TracksResponseListener2 implements Response.Listener {
    public final Context context;
    public final String source;

    public TracksResponseListener2(Context context, String str) {
        this.context = context;
        this.source = str;
    }

    @Override
    public final void onResponse(Object res) {
        Context context = this.context;
        String str = this.source;
        JSONObject jSONObject = (JSONObject) res;
        // A null response is ignored. A missing "tracks" array makes optJSONArray return null, and
        // the exception that follows is caught and logged, so nothing plays.
        if (jSONObject != null) {
            try {
                ArrayList songList = (ArrayList) new GsonBuilder().create().fromJson(jSONObject.optJSONArray("tracks").toString(), new SongListTypeToken().getType());
                ModeStore.playTracks(context, songList, str, true);
            } catch (Exception e2) {
                AppLogger.logException(e2);
            }
        }
    }
}
