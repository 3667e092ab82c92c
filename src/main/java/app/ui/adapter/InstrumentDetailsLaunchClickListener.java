/*
 * Opens the instrument track screen with the same steps as InstrumentDetailsClickListener: it logs
 * the tap under the same event name, parcels the instrument under "data" and starts the activity
 * from the adapter's context.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentDetailsLaunchClickListener implements View.OnClickListener {
    public final InstrumentAdapter owner;
    public final Artist instrument;

    public InstrumentDetailsLaunchClickListener(InstrumentAdapter instrumentAdapter, Artist artist) {
        this.owner = instrumentAdapter;
        this.instrument = artist;
    }

    @Override
    public final void onClick(View view) {
        // Because this event name matches the other listener's, the logged events carry nothing
        // that tells which of the two views was tapped.
        FirebaseHelper.logEvent("INSTRUMENT_DETAILS_CLICKED", instrument.name);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", instrument);
            ActivityNavigator.startActivityWithBundle(owner.context, InstrumentTracksActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
