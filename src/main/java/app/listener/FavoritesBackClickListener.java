/*
 * Click handler that passes a tap to the favorites screen's onBackPressed, so the view behaves
 * like the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.FavoritesActivity;

public final class FavoritesBackClickListener implements View.OnClickListener {
    public final FavoritesActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public FavoritesBackClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }
}
