/*
 * Volley success listener that turns an album response into a list of songs and hands them to the
 * offline download service. The array under album.track is converted by Gson through
 * SongListTypeToken, and the stored context has to be a PlayerBaseActivity.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import app.listener.PlayerBaseActivity;
import app.offline.OfflineUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;

public final class AlbumTracksCallback2 implements Response.Listener {
    public final Context context;

    public AlbumTracksCallback2(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        Context context = this.context;
        JSONObject jSONObject = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        // A null response is ignored. A missing album or track key, a parse failure, or a context
        // that is not a PlayerBaseActivity throws inside the try and is only logged, so no
        // download starts.
        if (jSONObject != null) {
            try {
                ArrayList arrayList = (ArrayList) new GsonBuilder().create().fromJson(jSONObject.getJSONObject("album").getJSONArray("track").toString(), new SongListTypeToken().getType());
                PlayerBaseActivity playerBaseActivity = (PlayerBaseActivity) context;
                Intrinsics.checkNotNullExpressionValue(arrayList, "mSongList");
                OfflineUtils.startDownloadService(playerBaseActivity, arrayList, null, null, false, 28);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
