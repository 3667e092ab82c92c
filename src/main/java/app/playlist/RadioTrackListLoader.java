package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import a.f.e.l_2;
import app.playback.ModeStore;

/**
 * Same flow as the chart loader, but with radio type tokens and "radio" as the play source. Tracks
 * come from "tracks", else "data", and any failure shows the generic error dialog.
 */
public final class RadioTrackListLoader implements a.b.c.q_2.b {
    public final Context context;

    @Override
    public final void a(Object obj) {
        Context context = this.context;
        JSONObject response = (JSONObject) obj;
        o.n.c.f.f(context, "$mContext");
        ArrayList trackList;
        try {
            trackList = (ArrayList) (response.has("tracks")
                    ? new l_2().a().e(response.getJSONArray("tracks").toString(), new ShuffleSongsToken().b)
                    : new l_2().a().e(response.getJSONArray("data").toString(), new PlaylistToken().b));
            o.n.c.f.e(trackList, "mTrackList");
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
