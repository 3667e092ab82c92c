/*
 * On click, logs an INSTRUMENT_DETAILS_CLICKED event with the artist's name, then opens
 * InstrumentTracksActivity with the artist put in a Bundle as a Parcelable under the key "data".
 */
package app.ui.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

import ralrorix.taala.android.activity.InstrumentTracksActivity;

public final class InstrumentClickListener implements View.OnClickListener {
    public final Artist artist;
    public final Context context;

    public InstrumentClickListener(Artist artist, Context context) {
        this.artist = artist;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Artist instrument = this.artist;
        Context context = this.context;

        // Logging runs before the try block, so the event is recorded even if starting the
        // activity fails.
        FirebaseHelper.logEvent("INSTRUMENT_DETAILS_CLICKED", instrument.name);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", instrument);
            ActivityNavigator.startActivityWithAnimationBundle(context, InstrumentTracksActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
