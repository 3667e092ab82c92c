/*
 * Starts shuffle playback from a Volley JSON response. The "tracks" array is read with Gson into
 * an ArrayList using DeityTrackListTypeToken, then passed to ModeStore.playTrackList with the mode
 * "shuffleplay" and the flag true.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.playback.ModeStore;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;

public final class ShufflePlayListener implements Response.Listener {
    public final Context mContext;

    public ShufflePlayListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(Object obj) {
        Context context = this.mContext;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        try {
            ArrayList trackList = (ArrayList) new GsonBuilder().create().fromJson(response.getJSONArray("tracks").toString(), new DeityTrackListTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(trackList, "mTrackList");
            ModeStore.playTrackList(context, trackList, "shuffleplay", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
