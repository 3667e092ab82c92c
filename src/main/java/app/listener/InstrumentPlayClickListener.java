/*
 * Play handler for an instrument's track list: it logs an analytics event tagged with the
 * instrument's name, then hands the activity's full track list to ModeStore.playTracks.
 */
package app.listener;

import android.view.View;

import app.playback.ModeStore;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentPlayClickListener implements View.OnClickListener {
    public final InstrumentTracksActivity activity;
    public InstrumentPlayClickListener(InstrumentTracksActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        InstrumentTracksActivity instrumentTracksActivity = this.activity;
        // The event is recorded first, so it is logged even when playTracks throws.
        FirebaseHelper.logEvent("INSTRUMENT_PLAY_CLICKED", instrumentTracksActivity.instrument.name);
        ModeStore.playTracks(instrumentTracksActivity.context, this.activity.tracks, "track", true);
    }
}
