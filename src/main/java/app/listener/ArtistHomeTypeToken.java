package app.listener;

import java.util.ArrayList;

import app.music.model.Artist;
import ralrorix.taala.android.activity.ArtistHomeActivity;

/**
 * The concrete type argument keeps ArrayList<Artist> readable through reflection; the activity
 * argument is ignored.
 */
public class ArtistHomeTypeToken extends a.f.e.f0.a_2<ArrayList<Artist>> {
    public ArtistHomeTypeToken(ArtistHomeActivity activity) {
    }
}
