/*
 * Captures ArrayList<Song> as a runtime Type for Gson; the constructor ignores its activity
 * argument.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Song;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public class ArtistListTypeToken extends TypeToken<ArrayList<Song>> {
    public ArtistListTypeToken(ArtistHomeActivity activity) {
    }
}
