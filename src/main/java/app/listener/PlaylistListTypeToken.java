package app.listener;

import java.util.ArrayList;

import app.music.model.Playlist;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

/**
 * The concrete type argument keeps ArrayList<Playlist> readable through reflection; the activity
 * argument is ignored.
 */
public class PlaylistListTypeToken extends a.f.e.f0.a_2<ArrayList<Playlist>> {

    public PlaylistListTypeToken(MyPlaylistsHomeActivity activity) {
    }
}
