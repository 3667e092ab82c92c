/*
 * Parses the tracks of an album response and starts playing them. On a Volley response it reads
 * the "track" array inside the "album" object, turns it into a song list with Gson and the
 * SongListToken type, and passes the list, the stored source string and true to
 * ModeStore.playSongs; any failure while parsing or playing is logged.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import app.playback.ModeStore;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;

public final class AlbumPlayCallback implements Response.Listener {

    public final Context mContext;
    public AlbumPlayCallback(Context context, String source) {
        this.mContext = context;
    this.source = source;
    }

    public final String source;

    @Override
    public final void onResponse(Object response)
    {
        Context mContext;
        mContext = this.mContext;
        JSONObject jsonObject;
        jsonObject = (JSONObject) response;
        if (jsonObject != null) {
            try {
                ArrayList songList = (ArrayList) new GsonBuilder().create().fromJson(jsonObject.getJSONObject("album").getJSONArray("track").toString(), (new SongListToken()).getType());
                // Throws if Gson returns null; the catch below logs it and nothing plays.
                Intrinsics.checkNotNullExpressionValue(songList, "songList");
                ModeStore.playSongs(mContext, songList, source, true);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

}
