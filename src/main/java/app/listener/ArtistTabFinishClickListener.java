/*
 * Closes the artist tab screen on click by finishing its activity, which returns to the screen
 * beneath it in the back stack.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ArtistTabActivity;

public final class ArtistTabFinishClickListener implements View.OnClickListener {
    public final ArtistTabActivity activity;

    public ArtistTabFinishClickListener(ArtistTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
