/*
 * Handles a "show all" click on a FeedAdapter row. It logs HOME_SHOWALL_CLICKED with the row's
 * skeleton title, then opens MustListenActivity with a fixed "All" MustListen parcel under the key
 * "data". Exceptions from navigation are printed and swallowed.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.MustListen;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.MustListenActivity;

public final class ShowAllClickListener4 implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    public ShowAllClickListener4(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Logging runs outside the try block, so an exception from the row lookup here is not
        // caught by the catch below.
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED",
                adapter.rowItems.get(position).skeleton.title);
        try {
            // The parcel's contents do not depend on the clicked row; only the logged title does.
            MustListen mustListen = new MustListen("All", "All", "all", "dummy_url", "mustlisten", "all");
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", mustListen);
            ActivityNavigator.startActivityWithAnimationFull(adapter.context, MustListenActivity.class, bundle, false,
                    0, 0, 56);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
