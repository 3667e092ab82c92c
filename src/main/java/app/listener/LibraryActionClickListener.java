/*
 * Click handler that opens MusicUtils' default playlist dialog with the library activity's
 * context; the tapped view is ignored.
 */
package app.listener;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryActionClickListener implements View.OnClickListener {
    public final LibraryActivity activity;
    public LibraryActionClickListener(LibraryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        MusicUtils.showDefaultPlaylistDialog(this.activity.context);
    }
}
