/*
 * Click handler that forwards any tap on its view to the playlists activity's onBackPressed, so
 * the view acts like the system Back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

public final class BackPressClickListener2 implements View.OnClickListener {
    public final MyPlaylistsHomeActivity activity;
    public BackPressClickListener2(MyPlaylistsHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
