/*
 * A Volley listener that parses the "tracks" array of a JSON response into a song list with Gson.
 * It then starts playback of that list through ModeStore.playSongs, tagged with the given source
 * string.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.playback.ModeStore;
import app.music.model.TrackListToken;

public final class TracksCallback implements Response.Listener {
  public final Context $mContext;
  public final String $source;

  @Override
  public final void onResponse(Object obj) {
    Context context = $mContext;
    String str = $source;

    JSONObject jSONObject = (JSONObject) obj;

    Intrinsics.checkNotNullParameter(context, "$mContext");
    Intrinsics.checkNotNullParameter(str, "$source");
    if (jSONObject != null) {
      try {
        // optJSONArray gives null for a missing or non-array "tracks", so toString throws; that
        // and any parse or playback failure is logged and nothing plays.
        ArrayList songList = (ArrayList) new GsonBuilder().create().fromJson(
                jSONObject.optJSONArray("tracks").toString(),
                new TrackListToken().getType());
        Intrinsics.checkNotNullExpressionValue(songList, "songList");
        ModeStore.playSongs(context, songList, str, true);
      } catch (Exception e) {
        AppLogger.logException(e);
      }
    }
  }

  public TracksCallback(Context context, String str) {
    this.$mContext = context;
    this.$source = str;
  }
}
