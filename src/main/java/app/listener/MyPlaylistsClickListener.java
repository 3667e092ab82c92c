/*
 * Click handler that opens the default playlist dialog only when the library's tag equals
 * "my_playlists", ignoring case. For any other tag a click does nothing.
 */
package app.listener;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.LibraryActivity;

public class MyPlaylistsClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public MyPlaylistsClickListener(LibraryActivity context) {
        this.activity = context;
    }

    public void onClick(View v) {
        if (this.activity.library.tag.equalsIgnoreCase("my_playlists")) {
            MusicUtils.showDefaultPlaylistDialog(this.activity.context);
        }
    }
}
