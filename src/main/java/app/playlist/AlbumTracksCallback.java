/*
 * Adds all tracks of an album response to a playlist. It reads the "track" array inside the
 * "album" object, decodes it with Gson using the RadioTrackListTypeToken type, joins each song's
 * id string with commas and hands the joined string to MusicUtils.addSongsToPlaylist; parse or add
 * failures are logged.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import app.music.model.Song;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;

public final class AlbumTracksCallback implements Response.Listener {

    public final Context mContext;
    public AlbumTracksCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(Object response)
    {
        Context mContext;
        mContext = this.mContext;
        JSONObject jsonObject;
        jsonObject = (JSONObject) response;
        if (jsonObject != null) {
            try {
                ArrayList songList = (ArrayList) new GsonBuilder().create().fromJson(jsonObject.getJSONObject("album").getJSONArray("track").toString(), (new RadioTrackListTypeToken()).getType());
                if (songList != null) {
                    StringBuilder idHolders = new StringBuilder();
                    int i = 0;
                    for(int size = songList.size(); i < size; ++i) {
                        // Commas go only between ids, so songs with ids 12, 34 and 56 give
                        // "12,34,56"; an empty list gives an empty string, which is still passed
                        // on.
                        if (i != 0) {
                            idHolders.append(",");
                        }
                        Song song = (Song)songList.get(i);
                        idHolders.append(song.getSongIdString());
                    }

                    String ids = idHolders.toString();
                    Intrinsics.checkNotNullExpressionValue(ids, "idHolders.toString()");
                    MusicUtils.addSongsToPlaylist(mContext, ids);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

}
