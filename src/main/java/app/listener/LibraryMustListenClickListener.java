/*
 * From the library screen, opens MustListenActivity with a MustListen entry whose id is "all" and
 * whose names are "All". The entry is bundled under "data" with "selected_position" 0, the same
 * payload the downloading screen builds.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.music.model.MustListen;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.LibraryActivity;
import ralrorix.taala.android.activity.MustListenActivity;

public final class LibraryMustListenClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public LibraryMustListenClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LibraryActivity activity = this.activity;
        // Fails with NullPointerException when the listener was built without an activity, before
        // any bundle is created.
        Objects.requireNonNull(activity);
        MustListen mustListenModel = new MustListen();
        mustListenModel.listenId = "all";
        mustListenModel.listenName = "All";
        mustListenModel.listenNameEn = "All";
        Bundle args = new Bundle();
        args.putParcelable("data", mustListenModel);
        args.putInt("selected_position", 0);
        // The screen is started from the library activity's context.
        ActivityNavigator.startActivityWithBundle(activity.context, MustListenActivity.class, args);
    }
}
