/*
 * Opens ArtistTabActivity with the owning HomeRowAdapter's headerArtist, passed as a Parcelable
 * under the key "data". Because the adapter field is read inside onClick, a change to headerArtist
 * after the listener is attached changes which artist is opened.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import ralrorix.taala.android.activity.ArtistTabActivity;
import app.playlist.ActivityNavigator;

public final class ArtistTabOpenListener implements View.OnClickListener {
    public final HomeRowAdapter owner;

    public final void onClick(View v) {
        HomeRowAdapter this$0 = this.owner;

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", this$0.headerArtist);

        ActivityNavigator.startActivityWithAnimationFull(this$0.context, ArtistTabActivity.class, bundle, false, 0, 0, 56);
    }

    public ArtistTabOpenListener(HomeRowAdapter homeRowAdapter) {
        this.owner = homeRowAdapter;
    }

}
