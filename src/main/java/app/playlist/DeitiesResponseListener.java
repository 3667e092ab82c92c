/*
 * Parses the "tracks" array of a JSON reply into a song list with Gson and starts playback of it
 * under the "deities" source tag. If the array is missing or parsing fails, the exception is
 * logged and the unexpected-error dialog is shown instead.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import app.playback.ModeStore;

public final class DeitiesResponseListener implements Response.Listener<JSONObject> {
    public final Context mContext;

    public DeitiesResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Context context = this.mContext;
        try {
            ArrayList mTrackList = (ArrayList) new GsonBuilder().create().fromJson(response.getJSONArray("tracks").toString(), new MusicUtils.QueueListTypeToken().getType());
            ModeStore.playTracks(context, mTrackList, "deities", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
