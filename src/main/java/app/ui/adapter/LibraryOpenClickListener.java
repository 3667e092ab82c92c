/*
 * Switches to a tapped library by starting a new LibraryActivity with the library parcelled under
 * "data". It then finishes the current activity.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.Library;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryOpenClickListener implements View.OnClickListener {
    public final LibraryAdapter owner;
    public final Library library;

    public LibraryOpenClickListener(LibraryAdapter libraryAdapter, Library library) {
        this.owner = libraryAdapter;
        this.library = library;
    }

    @Override
    public final void onClick(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", library);
            ActivityNavigator.startActivityWithBundle(owner.context, LibraryActivity.class, bundle);
            ((LibraryActivity) owner.context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
