/*
 * Opens ArtistTabActivity for the owning HomeRowAdapter's headerArtist, passed as a Parcelable
 * under the key "data". The field is read at click time, not when the listener is built, so the
 * artist sent is whatever headerArtist holds at the moment of the tap.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.ArtistTabActivity;
import app.playlist.ActivityNavigator;

public final class ArtistTabLaunchListener implements View.OnClickListener {
    public final HomeRowAdapter owner;

    public final void onClick(View v) {
        HomeRowAdapter this$0 = this.owner;

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", this$0.headerArtist);

        ActivityNavigator.startActivityWithAnimationFull(this$0.context, ArtistTabActivity.class, bundle, false, 0, 0, 56);
    }

    public ArtistTabLaunchListener(HomeRowAdapter homeRowAdapter) {
        this.owner = homeRowAdapter;
    }

}
