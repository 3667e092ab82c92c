/*
 * Volley success handler that decodes a JSON track reply into a list and plays it through
 * ModeStore.playTracks with mode "tracks" and flag true. Failures are logged and an
 * unexpected-error dialog is shown.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import app.playback.ModeStore;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class TrackListLoader implements Response.Listener {
    public final Context context;

    @Override
    public final void onResponse(Object obj) {
        Context context = this.context;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        ArrayList trackList;
        try {
            Gson gson;
            String tracksJson;
            TypeToken typeToken;
            // A tracks array is decoded with SongsToken's element type, otherwise a data array
            // with ChartToken's. If the reply has neither, getJSONArray throws into the catch.
            if (response.has("tracks")) {
                gson = new GsonBuilder().create();
                tracksJson = response.getJSONArray("tracks").toString();
                typeToken = new SongsToken();
            } else {
                gson = new GsonBuilder().create();
                tracksJson = response.getJSONArray("data").toString();
                typeToken = new ChartToken();
            }
            trackList = (ArrayList) gson.fromJson(tracksJson, typeToken.getType());
            // A null result from fromJson, for example for a JSON null, fails this check and also
            // ends in the error dialog.
            Intrinsics.checkNotNullExpressionValue(trackList, "mTrackList");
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
