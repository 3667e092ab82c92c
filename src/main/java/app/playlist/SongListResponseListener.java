/*
 * Parses the "tracks" array of a reply into songs and hands them to
 * OfflineUtils.startDownloadService with the hosting PlayerBaseActivity. A null reply does
 * nothing. If the array is missing, optJSONArray returns null and toString throws, and that
 * exception is only logged, with no dialog.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import app.offline.OfflineUtils;
import app.listener.PlayerBaseActivity;

public final class SongListResponseListener implements Response.Listener<JSONObject> {
    public final Context mContext;

    public SongListResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Context context = this.mContext;
        if (response != null) {
            try {
                ArrayList songList = (ArrayList) new GsonBuilder().create().fromJson(response.optJSONArray("tracks").toString(), new TrackListTypeToken2().getType());
                // The cast needs a PlayerBaseActivity context. Any other context throws here and
                // is only logged.
                PlayerBaseActivity playerBaseActivity = (PlayerBaseActivity) context;
                OfflineUtils.startDownloadService(playerBaseActivity, songList, null, null, false, 28);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
