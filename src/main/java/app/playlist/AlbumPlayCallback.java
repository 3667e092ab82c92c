package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import a.b.c.q_2;
import app.playback.ModeStore;

public final class AlbumPlayCallback implements q_2.b {

    public final Context mContext;
    public AlbumPlayCallback(Context context, String source) {
        this.mContext = context;
    this.source = source;
    }

    public final String source;

    @Override
    public final void a(Object response)
    {
        Context mContext;
        mContext = this.mContext;
        JSONObject jsonObject;
        jsonObject = (JSONObject) response;
        if (jsonObject != null) {
            try {
                // A null response is ignored. A missing album or track key throws into the catch,
                // so nothing plays and the error is only logged.
                ArrayList songList = (ArrayList) new a.f.e.l_2().a().e(jsonObject.getJSONObject("album").getJSONArray("track").toString(), (new SongListToken()).b);
                o.n.c.f.e(songList, "songList");
                ModeStore.playSongs(mContext, songList, source, true);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

}
