/*
 * Starts artist radio for the artist shown on the artist tab when its play control is clicked.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ArtistTabActivity;
import app.music.model.Artist;
import app.playlist.PlayRequests;

public final class ArtistTabPlayClickListener implements View.OnClickListener {
    public final ArtistTabActivity activity;

    public ArtistTabPlayClickListener(ArtistTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArtistTabActivity artistTabActivity = this.activity;
        Artist artist = artistTabActivity.artist;
        // A null artist leaves nothing to play from, so the click is ignored rather than passing
        // null to PlayRequests.
        if (artist != null) {
            PlayRequests.startArtistRadio(artistTabActivity.context3, artist);
        }
    }
}
