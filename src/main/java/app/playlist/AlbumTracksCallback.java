package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import a.b.c.q_2;
import app.music.model.Song;

public final class AlbumTracksCallback implements q_2.b {

    public final Context mContext;
    public AlbumTracksCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public final void a(Object response)
    {
        Context mContext;
        mContext = this.mContext;
        JSONObject jsonObject;
        jsonObject = (JSONObject) response;
        // A null response is ignored.
        if (jsonObject != null) {
            try {
                // A missing album or track key, or bad JSON, goes to the catch and nothing is
                // added.
                ArrayList songList = (ArrayList) new a.f.e.l_2().a().e(jsonObject.getJSONObject("album").getJSONArray("track").toString(), (new RadioTrackListTypeToken()).b);
                if (songList != null) {
                    StringBuilder idHolders = new StringBuilder();
                    // Builds the ids joined by commas with no trailing comma, for example 5, 9, 12
                    // gives 5,9,12. An empty list still reaches addSongsToPlaylist.
                    int i = 0;
                    for(int size = songList.size(); i < size; ++i) {
                        if (i != 0) {
                            idHolders.append(",");
                        }
                        Song song = (Song)songList.get(i);
                        idHolders.append(song.getSongIdString());
                    }

                    String ids = idHolders.toString();
                    o.n.c.f.e(ids, "idHolders.toString()");
                    MusicUtils.addSongsToPlaylist(mContext, ids);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

}
