/*
 * Gson TypeToken capturing ArrayList<Playlist>, so JSON arrays decode into playlists. The activity
 * argument is ignored.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Playlist;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.LibraryActivity;

public class LibraryRalrorixTypeToken extends TypeToken<ArrayList<Playlist>> {

    public LibraryRalrorixTypeToken(LibraryActivity activity) {}
}
