package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import a.b.c.q_2;
import app.listener.PlayerBaseActivity;
import app.offline.OfflineUtils;
import o.n.c.f;

/**
 * Success handler that starts a download of every track in an album response.
 */
public final class AlbumTracksCallback2 implements q_2.b {
    public final Context context;

    public AlbumTracksCallback2(Context context) {
        this.context = context;
    }

    @Override
    public final void a(Object obj) {
        Context context = this.context;
        JSONObject jSONObject = (JSONObject) obj;
        f.f(context, "$mContext");
        // A null response is ignored without logging.
        if (jSONObject != null) {
            try {
                ArrayList arrayList = (ArrayList) new a.f.e.l_2().a().e(jSONObject.getJSONObject("album").getJSONArray("track").toString(), new SongListTypeToken().b);
                // The context must be a PlayerBaseActivity; a failed cast, like a missing "album"
                // or "track" key, is only logged and nothing downloads.
                PlayerBaseActivity playerBaseActivity = (PlayerBaseActivity) context;
                f.e(arrayList, "mSongList");
                OfflineUtils.startDownloadService(playerBaseActivity, arrayList, null, null, false, 28);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
