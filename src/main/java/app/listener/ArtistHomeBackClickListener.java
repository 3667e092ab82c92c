/*
 * Click handler that passes a tap to the artist home screen's onBackPressed, so the view acts the
 * same way as the system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class ArtistHomeBackClickListener implements View.OnClickListener {
    public final ArtistHomeActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ArtistHomeBackClickListener(ArtistHomeActivity artistHomeActivity) {
        this.activity = artistHomeActivity;
    }
}
