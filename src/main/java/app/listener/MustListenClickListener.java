/*
 * Opens the must-listen screen on its "all" category from the library. Each tap builds a new
 * MustListen with id "all" and display name "All". It then puts that object in a Bundle and starts
 * MustListenActivity through ActivityNavigator.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.music.model.MustListen;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.LibraryActivity;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public final void onClick(View view) {
        PlayerBaseActivity playerBaseActivity = this.activity;
        Objects.requireNonNull(playerBaseActivity);
        // The same label is set for both the local and the English name, so this entry reads the
        // same in every display language.
        MustListen mustListen = new MustListen();
        mustListen.setListenId("all");
        mustListen.setListenName("All");
        mustListen.setListenNameEn("All");
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mustListen);
        // Position 0 goes under "selected_position", together with the category object under
        // "data".
        bundle.putInt("selected_position", 0);
        ActivityNavigator.startActivityWithBundle(playerBaseActivity.context, MustListenActivity.class, bundle);
    }

    public MustListenClickListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }
}
