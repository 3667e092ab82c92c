/*
 * Opens a new MustListenActivity for the tapped MustListen item and closes the current screen. The
 * click is logged first. The item is then passed as the "data" parcelable, and the activity is
 * started without a transition.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.MustListen;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenClickListener implements View.OnClickListener {
    public final MustListenAdapter adapter;
    public final MustListen mustListen;

    @Override
    public final void onClick(View view) {
        MustListenAdapter mustListenAdapter = this.adapter;
        MustListen mustListen = this.mustListen;
        FirebaseHelper.logEvent("MUST_LISTEN_CLICKED", mustListen.listenName);
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", mustListen);
            ActivityNavigator.startActivityWithoutTransitionBundle(mustListenAdapter.context, MustListenActivity.class, bundle);
            ((MustListenActivity) mustListenAdapter.context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MustListenClickListener(MustListenAdapter adapter, MustListen mustListen) {
        this.adapter = adapter;
        this.mustListen = mustListen;
    }
}
