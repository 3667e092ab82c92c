/*
 * Opens the track screen for a tapped instrument. It first logs the tap under the instrument's
 * name, then passes the instrument as a parcel under "data". The adapter supplies only the
 * context.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentDetailsClickListener implements View.OnClickListener {
    public final InstrumentAdapter owner;
    public final Artist instrument;

    public InstrumentDetailsClickListener(InstrumentAdapter instrumentAdapter, Artist artist) {
        this.owner = instrumentAdapter;
        this.instrument = artist;
    }

    @Override
    public final void onClick(View view) {
        FirebaseHelper.logEvent("INSTRUMENT_DETAILS_CLICKED", instrument.name);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", instrument);
            // Launch failures are printed and swallowed, so the tap then has no visible effect.
            ActivityNavigator.startActivityWithBundle(owner.context, InstrumentTracksActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
