/*
 * Captures ArrayList<Playlist> as a runtime Type for Gson deserialization; the constructor ignores
 * its activity argument.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Playlist;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

public class PlaylistListTypeToken extends TypeToken<ArrayList<Playlist>> {

    public PlaylistListTypeToken(MyPlaylistsHomeActivity activity) {
    }
}
