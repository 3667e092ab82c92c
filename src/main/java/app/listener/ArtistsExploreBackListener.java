/*
 * Click handler that forwards any tap on its view to the held activity's onBackPressed, so the
 * view acts like the system Back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ArtistsExploreActivity;

public final class ArtistsExploreBackListener implements View.OnClickListener {
    public final ArtistsExploreActivity activity;
    public ArtistsExploreBackListener(ArtistsExploreActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
