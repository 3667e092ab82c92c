/*
 * Click handler that starts HomeActivity from the library screen's context through
 * ActivityNavigator. The library screen is not finished here.
 */
package app.listener;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.HomeActivity;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OpenHomeClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivity(this.activity.context, HomeActivity.class);
    }

    public OpenHomeClickListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }
}
