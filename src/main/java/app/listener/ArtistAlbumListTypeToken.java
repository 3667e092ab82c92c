/*
 * Captures ArrayList<Album> as a runtime Type for Gson; the constructor ignores its activity
 * argument.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public class ArtistAlbumListTypeToken extends TypeToken<ArrayList<Album>> {
    public ArtistAlbumListTypeToken(ArtistHomeActivity activity) {
    }
}
