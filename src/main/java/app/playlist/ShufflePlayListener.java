package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.playback.ModeStore;

public final class ShufflePlayListener implements a.b.c.q_2.b {
    public final Context mContext;

    public ShufflePlayListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void a(Object obj) {
        Context context = this.mContext;
        JSONObject response = (JSONObject) obj;
        o.n.c.f.f(context, "$mContext");
        try {
            // A null response, a missing "tracks" key or a parse failure all end up in the catch
            // below.
            ArrayList trackList = (ArrayList) new a.f.e.l_2().a().e(response.getJSONArray("tracks").toString(), new DeityTrackListTypeToken().b);
            o.n.c.f.e(trackList, "mTrackList");
            ModeStore.playTrackList(context, trackList, "shuffleplay", true);
        } catch (Exception e) {
            AppLogger.logException(e);
            // Failures are logged, then shown as the unexpected error dialog, or as a toast when
            // the context is not an Activity.
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }
}
