package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import a.f.e.f0.a_2;
import a.f.e.k_2;
import a.f.e.l_2;
import app.playback.ModeStore;

/**
 * Turns a JSON track response into a list and starts playback with "tracks" as the source.
 */
public final class TrackListLoader implements a.b.c.q_2.b {
    public final Context context;

    @Override
    public final void a(Object obj) {
        Context context = this.context;
        JSONObject response = (JSONObject) obj;
        o.n.c.f.f(context, "$mContext");
        ArrayList trackList;
        try {
            k_2 gson;
            String tracksJson;
            a_2 typeToken;
            // The list sits under "tracks" or else under "data", and each key has its own type
            // token.
            if (response.has("tracks")) {
                gson = new l_2().a();
                tracksJson = response.getJSONArray("tracks").toString();
                typeToken = new ClassicRegionChartToken();
            } else {
                gson = new l_2().a();
                tracksJson = response.getJSONArray("data").toString();
                typeToken = new ChartToken();
            }
            // Bad JSON or a reply with neither key lands in the catch and shows the generic error
            // dialog instead of playing.
            trackList = (ArrayList) gson.e(tracksJson, typeToken.b);
            o.n.c.f.e(trackList, "mTrackList");
            ModeStore.playTracks(context, trackList, "tracks", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }

    public TrackListLoader(Context context) {
        this.context = context;
    }
}
