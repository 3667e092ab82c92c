/*
 * Volley success listener that turns a JSON response into a track list and starts live playback.
 * It parses the "tracks" array with Gson into the list type from ModeStore and updates the current
 * mode's queue with a start position and a seek time. It then calls startPlayback with the same
 * list. Any failure in these steps is logged, and playback is not started.
 */
package app.playback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import app.playlist.AppLogger;

public final class JsonResponseHandler implements Response.Listener {
    public final Context context;

    public JsonResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        Context mContext = this.context;
        final JSONObject jsonObject = (JSONObject) response;
        try {
            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.HOUR_OF_DAY);
            final ArrayList mTrackList = (ArrayList) new GsonBuilder().create().fromJson(jsonObject.getJSONArray("tracks").toString(), new ModeStore.TrackListType().getType());
            // useOrder picks whether the start position is read from the "order" key or the
            // "index" key; a missing key gives 0, and so does a missing "seektime".
            ModeStore.updateQueue((ModeStore.useOrder) ? ModeStore.currentMode : ModeStore.currentMode, mTrackList, (ModeStore.useOrder) ? jsonObject.optInt("order", 0) : jsonObject.optInt("index", 0), jsonObject.optInt("seektime", 0));

            ModeStore.startPlayback(mContext, mTrackList, "live", true);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
