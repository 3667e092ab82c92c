/*
 * Reacts to like button taps on an album screen by asking the host fragment to update the
 * favourite state of its albumId, or by opening sign-in when no rguid is stored.
 */
package app.album;

import com.like.LikeButton;

import app.playlist.ActivityNavigator;
import app.playlist.UserPrefs;

public class LikeListener implements com.like.OnLikeListener {

    public final AlbumFragment host;

    public LikeListener(AlbumFragment host) {
        this.host = host;
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Sign-in comes first: without an rguid no update is sent, and the tap only opens the
        // sign-in screen with the host's context.
        if (UserPrefs.hasRguid()) {
            host.updateFavourite(host.albumId, false);
        } else
            ActivityNavigator.startSignIn(host.context);
    }

    @Override
    public void liked(LikeButton likeButton) {
        if (UserPrefs.hasRguid()) {
            host.updateFavourite(host.albumId, false);
        } else
            ActivityNavigator.startSignIn(host.context);
    }
}
