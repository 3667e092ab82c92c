/*
 * Starts radio playback seeded by a tapped instrument and logs the tap under its name. Unlike the
 * details listeners, no exception handling surrounds the play request, so a failure propagates
 * into click dispatch.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Artist;
import app.playlist.FirebaseHelper;
import app.playlist.PlayRequests;

public final class InstrumentPlayClickListener implements View.OnClickListener {
    public final InstrumentAdapter owner;
    public final Artist instrument;

    public InstrumentPlayClickListener(InstrumentAdapter instrumentAdapter, Artist artist) {
        this.owner = instrumentAdapter;
        this.instrument = artist;
    }

    @Override
    public final void onClick(View view) {
        FirebaseHelper.logEvent("INSTRUMENT_PLAY_CLICKED", instrument.name);
        PlayRequests.startArtistRadio(owner.context, instrument);
    }
}
