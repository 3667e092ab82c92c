/*
 * Captures ArrayList<Artist> as a runtime Type for Gson; the constructor ignores its activity
 * argument.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Artist;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public class ArtistHomeTypeToken extends TypeToken<ArrayList<Artist>> {
    public ArtistHomeTypeToken(ArtistHomeActivity activity) {
    }
}
