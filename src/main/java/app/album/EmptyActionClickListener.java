/*
 * Click handler for the favorites empty-state button that opens HomeActivity from the fragment's
 * context, for every favorites type.
 */
package app.album;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.HomeActivity;

public final class EmptyActionClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    public EmptyActionClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivity(this.fragment.context, HomeActivity.class);
    }
}
