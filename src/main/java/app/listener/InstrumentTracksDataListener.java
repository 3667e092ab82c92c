package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.Collection;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

/**
 * Fills the instrument's track list from the "tracks" array of the response; the adapter already
 * shares the activity's tracks list, so a notify is enough.
 */
public final class InstrumentTracksDataListener implements Response.Listener {
    public final InstrumentTracksActivity activity;

    public InstrumentTracksDataListener(InstrumentTracksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        InstrumentTracksActivity activity = this.activity;
        JSONObject response = (JSONObject) obj;
        // A null response changes nothing.
        if (response != null) {
            try {
                activity.tracks.addAll((Collection) new GsonBuilder().create().fromJson(response.getJSONArray("tracks").toString(), new InstrumentTracksTypeToken(activity).getType()));
                activity.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(activity.context);
            }
        }
    }
}
