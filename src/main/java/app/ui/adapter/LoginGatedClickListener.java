/*
 * Handles the follow tap on a home row header. Signed-in users, meaning those with a stored rguid,
 * favourite the header artist; everyone else is sent to sign-in instead.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.ActivityNavigator;
import app.playlist.FavouritesHelper;
import app.playlist.UserPrefs;

public final class LoginGatedClickListener implements View.OnClickListener {
    public final HomeRowAdapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public LoginGatedClickListener(HomeRowAdapter homeRowAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = homeRowAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (UserPrefs.hasRguid()) {
            // The favourite is keyed by the header artist's profile guid, and the result callback
            // is bound to this view holder and adapter.
            FavouritesHelper.addArtistFavourite(owner.headerArtist.profileGuid, new FavoriteResultCallback(viewHolder, owner));
        } else {
            ActivityNavigator.startSignInWithAction(owner.context, null, 2);
        }
    }
}
