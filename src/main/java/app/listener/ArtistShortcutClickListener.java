/*
 * Creates a shortcut through MusicUtils.createShortcut for the artist loaded in the artist tab; a
 * click before the artist is set does nothing.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.ArtistTabActivity;
import app.music.model.Artist;
import app.playlist.MusicUtils;

public final class ArtistShortcutClickListener implements View.OnClickListener {
    public final ArtistTabActivity activity;

    public ArtistShortcutClickListener(ArtistTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArtistTabActivity artistTabActivity = this.activity;
        Artist artist = artistTabActivity.artist;
        if (artist != null) {
            Context context = artistTabActivity.context3;
            String artistId = artist.artistId;
            String name = artist.name;
            String profileImg = artist.profileImg;
            // The last createShortcut argument is the shortcut_intent_artist string resource,
            // formatted with the artist's language names converted from chId, then castType and
            // the English name; id, display name and profile image go in separately.
            String string = context.getResources().getString(R.string.shortcut_intent_artist, MusicUtils.languageCodesToNames(artistTabActivity.artist.chId), artistTabActivity.artist.castType, artistTabActivity.artist.nameEn);
            MusicUtils.createShortcut(context, artistId, name, profileImg, string);
        }
    }
}
