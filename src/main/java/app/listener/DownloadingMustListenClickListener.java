/*
 * Click handler on the downloading screen that opens MustListenActivity on the catch-all entry. It
 * builds a MustListen with id "all" and both names "All", and passes it in a bundle under "data"
 * with "selected_position" set to 0.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import app.music.model.MustListen;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.activity.MustListenActivity;

public class DownloadingMustListenClickListener implements View.OnClickListener {
    public final DownloadingActivity activity;

    public DownloadingMustListenClickListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MustListen data = new MustListen();
        data.listenId = "all";
        data.listenName = "All";
        data.listenNameEn = "All";
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putInt("selected_position", 0);
        // The activity's context is used to start the new screen.
        ActivityNavigator.startActivityWithBundle(this.activity.context, MustListenActivity.class, bundle);
    }
}
