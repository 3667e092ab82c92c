/*
 * Logs an analytics event when its view is clicked, then opens the artist home screen. It builds
 * an Artist from the id, name and image URL given at construction plus the song's channel id, puts
 * it in a bundle and starts the screen from the activity reached through host.host.
 */
package app.album;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.ArtistHomeActivity;
import app.music.model.Artist;
import app.music.model.Song;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;

public final class ArtistClickListener
implements View.OnClickListener {
    public final SongInfoClickListener host;
    public final String artistId;
    public final String artistName;
    public final String artistImageUrl;
    public final Song song;

    public ArtistClickListener(SongInfoClickListener host, String artistId, String artistName, String artistImageUrl, Song song) {
        this.host = host;
        this.artistId = artistId;
        this.artistName = artistName;
        this.artistImageUrl = artistImageUrl;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        FirebaseHelper.logEvent("ARTIST_DETAILS_CLICKED", this.artistId);
        Artist artist = new Artist();
        artist.artistId = this.artistId;
        artist.name = this.artistName;
        artist.profileImg = this.artistImageUrl;
        // The channel id is read from the song, so a null song makes this click throw a
        // NullPointerException.
        artist.chId = this.song.channelId;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", artist);
        bundle.putString("content_origin", "SongInfo");
        // The bundle carries the artist under "data" and marks the source with "content_origin"
        // set to "SongInfo".
        ActivityNavigator.startActivityWithBundle(this.host.host.activity, ArtistHomeActivity.class, bundle);
    }
}
