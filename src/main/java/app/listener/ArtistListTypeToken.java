package app.listener;

import java.util.ArrayList;

import app.music.model.Song;
import ralrorix.taala.android.activity.ArtistHomeActivity;

/**
 * The concrete type argument keeps ArrayList<Song> readable through reflection; the activity
 * argument is ignored.
 */
public class ArtistListTypeToken extends a.f.e.f0.a_2<ArrayList<Song>> {
    public ArtistListTypeToken(ArtistHomeActivity activity) {
    }
}
