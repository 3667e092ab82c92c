/*
 * Opens ArtistHomeActivity for the bound artist when tapped, after logging an analytics event
 * named ARTIST_DETAILS_CLICKED with the artist's name.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class ArtistHomeClickListener implements View.OnClickListener {
    public final ArtistAdapter adapter;

    public final Artist artist;

    public final void onClick(View v) {
        ArtistAdapter artistAdapter = this.adapter;
        Artist artist = this.artist;

        // The event is logged before the try block, so it is recorded even when navigation fails.
        FirebaseHelper.logEvent("ARTIST_DETAILS_CLICKED", artist.name);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", artist);
            // The artist is passed as a Parcelable under the key "data"; any exception while
            // building the bundle or starting the activity is printed and swallowed, so the tap
            // then has no visible effect.
            ActivityNavigator.startActivityWithBundle(artistAdapter.context, ArtistHomeActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArtistHomeClickListener(ArtistAdapter artistAdapter, Artist artist) {
        this.adapter = artistAdapter;
        this.artist = artist;
    }

}
