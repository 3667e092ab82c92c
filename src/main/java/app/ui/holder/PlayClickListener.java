/*
 * When clicked, logs an INSTRUMENT_PLAY_CLICKED event with the artist's name through
 * FirebaseHelper, then starts that artist's radio through PlayRequests.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Artist;
import app.playlist.FirebaseHelper;
import app.playlist.PlayRequests;

public final class PlayClickListener implements View.OnClickListener {
    public final Artist item;
    public final Context context;

    public PlayClickListener(Artist item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Artist item = this.item;
        Context context = this.context;
        // logEvent is called before playback starts, so it still runs if starting the radio
        // throws.
        FirebaseHelper.logEvent("INSTRUMENT_PLAY_CLICKED", item.name);
        PlayRequests.startArtistRadio(context, item);
    }
}
