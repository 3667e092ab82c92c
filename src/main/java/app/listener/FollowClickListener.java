/*
 * Follow button handler on the artist home screen. A signed-out user is sent to sign-in. A
 * signed-in user has the artist added to favourites, with the button passed on so the callback can
 * update it.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import app.playlist.ActivityNavigator;
import app.playlist.FavouritesHelper;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class FollowClickListener implements View.OnClickListener {
    public final ArtistHomeActivity activity;
    public final TextView followButton;

    @Override
    public final void onClick(View view) {
        ArtistHomeActivity artistHomeActivity = this.activity;
        TextView textView = this.followButton;
        Objects.requireNonNull(artistHomeActivity);
        // Having an rguid stored in UserPrefs is the test for being signed in. Without it, no
        // favourite request is made.
        if (!UserPrefs.hasRguid()) {
            ActivityNavigator.startSignIn(artistHomeActivity.context2);
        } else {
            // The artist's profileGuid is the key sent to the favourites call.
            // FollowStatusCallback receives the activity and the button text view.
            FavouritesHelper.addArtistFavourite(artistHomeActivity.artist.profileGuid, new FollowStatusCallback(artistHomeActivity, textView));
        }
    }

    public FollowClickListener(ArtistHomeActivity artistHomeActivity, TextView textView) {
        this.activity = artistHomeActivity;
        this.followButton = textView;
    }
}
