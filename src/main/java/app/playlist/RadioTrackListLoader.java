/*
 * Volley success handler that decodes a JSON track reply into a list and starts playback through
 * ModeStore.playTracks with mode "radio" and flag true. Any parse or playback failure is logged
 * and an unexpected-error dialog is shown.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import app.playback.ModeStore;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class RadioTrackListLoader implements Response.Listener {
    public final Context context;

    @Override
    public final void onResponse(Object obj) {
        Context context = this.context;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        ArrayList trackList;
        try {
            // A tracks array is decoded with ShuffleSongsToken's type, otherwise a data array with
            // PlaylistToken's. If neither key exists, getJSONArray throws and the error dialog
            // path runs.
            trackList = (ArrayList) (response.has("tracks")
                    ? new GsonBuilder().create().fromJson(response.getJSONArray("tracks").toString(), new ShuffleSongsToken().getType())
                    : new GsonBuilder().create().fromJson(response.getJSONArray("data").toString(), new PlaylistToken().getType()));
            Intrinsics.checkNotNullExpressionValue(trackList, "mTrackList");
            ModeStore.playTracks(context, trackList, "radio", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }

    public RadioTrackListLoader(Context context) {
        this.context = context;
    }
}
